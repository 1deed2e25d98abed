/*
 * Shows a loading block or an error block with a retry button inside this FrameLayout, and shows
 * the whole view only while one of them is on. The loadingVisible and errorVisible setters each
 * toggle one child of the binding, may repaint the background, and then recompute this view's
 * visibility from both flags. Init reads the StatusPageView styleable for an initial state, an
 * optional top icon and text styling for the error text, and the background mode. The retry button
 * forwards clicks to retryListener.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import cool.wallpapers.themes.widget.icon.background.pack.R.styleable
import app.util2.DisplayUtils
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.GroupTextBinding

/**
 * Status view that shows a loading or an error state and hides itself when neither is shown.
 */
class StatusPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Built by hand from views found in the inflated layout; any missing id throws
     * NullPointerException naming that resource.
     */
    private val binding: GroupTextBinding

    /**
     * When false, updateBackground returns at once and the background is never changed.
     */
    private var useColorBackground = false

    /**
     * Read at click time, so it can be set after construction; while null, a retry click does
     * nothing.
     */
    var retryListener: (() -> Unit)? = null

    /**
     * Writes only to binding.textView22; the styleable text in init goes straight to errorTV and
     * leaves this property untouched.
     */
    var errorText: CharSequence = ""
        set(value) {
            field = value
            binding.textView22.text = value
        }

    /**
     * Passes error=false to updateBackground, which picks defaultBackgroundColor whether loading
     * turns on or off.
     */
    var loadingVisible: Boolean = false
        set(value) {
            field = value
            binding.tvInfo.visibility = if (value) VISIBLE else GONE
            updateBackground(false, value)
            updateVisibility()
        }

    /**
     * Hiding the error while loadingVisible is still true leaves this view VISIBLE, because
     * updateVisibility reads both flags.
     */
    var errorVisible: Boolean = false
        set(value) {
            field = value
            binding.statusView.visibility = if (value) VISIBLE else GONE
            updateBackground(true, value)
            updateVisibility()
        }

    /**
     * Stay white unless useColorBackground is true, in which case init replaces both.
     */
    private var defaultBackgroundColor = Color.WHITE
    private var errorBackgroundColor = Color.WHITE

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.layout_status_page, this, false)

        // Inflating with attachToRoot false and then calling addView makes root the layout's own
        // root view, which the ConstraintLayout cast below depends on.
        addView(root)

        val errorG = ViewBindings.findChildViewById<Group>(root, R.id.error_group)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.error_group))
        val errorTV = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.errorTV)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.errorTV))
        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.loading_bar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.loading_bar))
        val retryBtn = ViewBindings.findChildViewById<TextView>(root, R.id.retryBtn)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.retryBtn))

        binding = GroupTextBinding(
            root as ConstraintLayout,
            errorG,
            errorTV,
            loadingBar,
            retryBtn
        )

        val src = context.obtainStyledAttributes(attrs,
            styleable.StatusPageView
        )
        // Only 0 and 1 set a flag; STATE_UNSET or any other value leaves both flags false.
        val state = src.getInt(5,
            STATE_UNSET
        )

        // Runs before useColorBackground is read, so any state set here leaves the background
        // unpainted, because updateBackground still sees false.
        setState(state)

        if (src.hasValue(1)) {
            val errorIcon = src.getDrawable(
                1
            )
            errorTV.setCompoundDrawablesWithIntrinsicBounds(null, errorIcon, null, null)
        }

        // Color and size are applied only when index 2 is present. They default to white and 16 sp
        // turned into pixels, and the size is set in COMPLEX_UNIT_PX so it is not scaled a second
        // time.
        if (src.hasValue(2)) {
            val errorText = src.getString(2)
            val textColor = src.getColor(
                3,
                Color.WHITE
            )
            val textSize = src.getDimensionPixelSize(4, DisplayUtils.spToPx(16).toInt())
            errorTV.text = errorText
            errorTV.setTextColor(textColor)
            errorTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }

        useColorBackground = src.getBoolean(0, false)

        // Every attribute read happens above; src must not be touched after this.
        src.recycle()

        retryBtn.setOnClickListener {
            retryListener?.invoke()
        }

        if (useColorBackground) {
            defaultBackgroundColor = ContextCompat.getColor(context, R.color.transparent)
            errorBackgroundColor = ContextCompat.getColor(context, R.color.bg_common_page_color)
        }
    }


    private fun setState(state: Int) {
        when (state) {
            STATE_LOADING -> {
                loadingVisible = true
            }

            STATE_ERROR -> {
                errorVisible = true
            }
        }
    }

    /**
     * Truth table: error on gives errorBackgroundColor, error off gives the default, and loading
     * either way gives the default.
     */
    private fun updateBackground(error: Boolean, visible: Boolean) {
        if (!useColorBackground) return
        if (error) {
            if (visible) {
                setBackgroundColor(errorBackgroundColor)
            } else {
                setBackgroundColor(defaultBackgroundColor)
            }
        } else {
            setBackgroundColor(defaultBackgroundColor)
        }
    }

    private fun updateVisibility() {
        // E.g. loading false and error true gives VISIBLE; both false gives GONE.
        visibility = if (loadingVisible||errorVisible) VISIBLE else GONE
    }

    companion object {
        const val STATE_UNSET = -1
        const val STATE_LOADING = 0
        const val STATE_ERROR = 1
    }

}
