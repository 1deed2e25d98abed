/*
 * A button that shows text, text with an icon, or only a progress bar, picked by an integer state.
 * The init block inflates the panel, reads sizes, drawables, text, colors and the first state from
 * XML, then calls updateState so visibility matches that state. Clicks on the panel report the
 * current state to onButtonClickListener, letting the caller act differently while loading. The
 * three setter properties only apply non-zero values, and updateState, setActionAdVisible and
 * buttonText change the views directly afterwards.
 */
package com.tallatro.wallpaper.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.LoadingPanelBinding
import app.dispatch.gone
import app.dispatch.visible
import app.util2.DisplayUtils
import cool.wallpapers.themes.widget.icon.background.pack.R.styleable
import cool.wallpapers.themes.widget.icon.background.pack.R
import androidx.viewbinding.ViewBindings as ChildViewFinder

@SuppressLint("CustomViewStyleable")
class ActionTextStateView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding: LoadingPanelBinding

    /**
     * Holds the last value passed to updateState and is reported on click.
     */
    private var state = 0

    companion object {
        /**
         * 25dp in pixels, computed once when the companion is first loaded.
         */
        val DEFAULT_SIZE = DisplayUtils.intDpToPx(25).toInt()
    }

    init {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_action_ad_text, this, false)
        addView(rootView)
        val ivAction = ChildViewFinder.findChildViewById(rootView, R.id.iv_action) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${
                rootView.resources.getResourceName(R.id.iv_action)
            }")
        val llTextAction = ChildViewFinder.findChildViewById(rootView, R.id.ll_text_action) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${
                rootView.resources.getResourceName(R.id.ll_text_action)
            }")
        val loadingBar = ChildViewFinder.findChildViewById(rootView, R.id.loading_bar) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: ${
                rootView.resources.getResourceName(R.id.loading_bar)
            }")
        val tvText = ChildViewFinder.findChildViewById(rootView, R.id.tv_text) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${
                rootView.resources.getResourceName(R.id.tv_text)
            }")
        // The inflated root must be a FrameLayout or this cast fails.
        binding = LoadingPanelBinding(rootView as FrameLayout, ivAction, llTextAction, loadingBar, tvText)

        val array =
            context.obtainStyledAttributes(
                attributeSet,
                styleable.ActionTextStateView
            )

        // The icon's width, height and bottom margin are only set when the attribute at position 4
        // is given; the height then still defaults to 25dp if unset.
        val hasSize = array.hasValue(4)
        if (hasSize) {
            val iconSizeS = array.getDimensionPixelSize(
                4, DEFAULT_SIZE
            )
            val iconSizeH = array.getDimensionPixelSize(
                0, DEFAULT_SIZE
            )
            val bottomM = array.getDimensionPixelSize(
                1, 0
            )
            // The icon's parent must be a LinearLayout for these casts; the second read returns
            // the params just assigned.
            val sizeParams = binding.imageView.layoutParams as LinearLayout.LayoutParams
            sizeParams.width = iconSizeS
            sizeParams.height = iconSizeH
            binding.imageView.layoutParams = sizeParams
            val marginParams = binding.imageView.layoutParams as LinearLayout.LayoutParams
            marginParams.bottomMargin = bottomM
            binding.imageView.layoutParams = marginParams
        }

        val hasActionImg = array.hasValue(2)
        if (hasActionImg) {
            val actionImgD = array.getDrawable(
                2
            )
            binding.imageView.setImageDrawable(actionImgD)
        }

        val background = array.getDrawable(
            5
        )
        // The value at position 6 becomes the button's text.
        val gravity = array.getText(
            6
        )
        val textColor = array.getColor(
            7,
            Color.WHITE
        )
        // Text size defaults to 16sp and is applied in pixels, so it does not scale twice.
        val textSize = array.getDimensionPixelSize(
            9,
            DisplayUtils.spToPx(16).toInt()
        )
        val bottomMargin = array.getDimensionPixelSize(
            8, 0
        )
        // With no state attribute the view starts in state 4.
        val initState = array.getInt(
            3,
            4
        )
        array.recycle()
        binding.linearLayout.background = background
        binding.textView.text = gravity
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        binding.textView.setTextColor(textColor)
        val textParams = binding.textView.layoutParams as LinearLayout.LayoutParams
        textParams.bottomMargin = bottomMargin
        binding.textView.layoutParams = textParams
        // Passes the state at the time of the click, e.g. 2 while only the loading bar shows.
        rootView.setOnClickListener {
            onButtonClickListener?.invoke(state)
        }
        updateState(initState)
    }

    /**
     * Unlike the init block, TextView.textSize takes scaled pixels; 0 keeps the current size.
     */
    var textSize :Float = 0f
    set(value) {
        field = value
        value.takeIf { it != 0f }?.let {
            binding.textView.textSize = value
        }
    }

    var backgroundRes:Int = 0
    set(value) {
        field = value
        value.takeIf { it != 0 }?.let {
            binding.linearLayout.setBackgroundResource(value)
        }
    }

    /**
     * 0 is skipped, so a fully transparent color cannot be set through this property.
     */
    var textColor:Int = 0
        set(value) {
            field = value
            value.takeIf { it != 0 }?.let {
                binding.textView.setTextColor(value)
            }
        }

    /**
     * Any value other than 2 or 4, such as 0 or 1, shows both text and icon.
     */
    fun updateState(newState: Int) {
        state = newState
        when (newState) {
            // 2: only the loading bar is shown
            2 -> {
                binding.textView.gone()
                binding.imageView.gone()
                binding.linearLayout.gone()
                binding.progressBar.visible()
            }
            // 4: text without the action icon
            4 -> {
                binding.imageView.gone()
                binding.progressBar.gone()
                binding.textView.visible()
                binding.linearLayout.visible()
            }
            else -> {
                binding.textView.visible()
                binding.imageView.visible()
                binding.linearLayout.visible()
                binding.progressBar.gone()
            }
        }
    }

    var onButtonClickListener: ((Int) -> Unit)? = null

    val currentBavState:Int
    get() {
        return state
    }

    /**
     * Changes only the icon's visibility and not the state, so a later updateState overrides it.
     */
    fun setActionAdVisible(visible: Boolean) {
        binding.imageView.visibility = when (visible) {
            true -> VISIBLE
            else -> GONE
        }
    }
    var buttonText: CharSequence
        get() = binding.textView.text
        set(value) {
            binding.textView.text = value
        }
}
