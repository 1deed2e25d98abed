/*
 * Inflates a toolbar row holding an image button, a title and an action text, and styles it from
 * the ToolBarView styleable. Clicks on the button and on the action text are forwarded to two
 * nullable callbacks that are read at click time. The title, action, actionVisible and navigation
 * setters write straight to the binding views, so assigning them later updates the row. Init fills
 * title, action and actionVisible through those setters.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import cool.wallpapers.themes.widget.icon.background.pack.R.styleable
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.binding.ToolRowBinding

// Toolbar with a navigation button, a title and an optional action text
class ToolBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {



    /**
     * Public, so callers can reach the child views directly.
     */
    val binding : ToolRowBinding

    var onNavigationClickListener: (() -> Unit)? = null

    var onActionClickListener: (() -> Unit)? = null

    /**
     * -1 means no change; any other value is applied with setImageResource. Init sets the icon
     * with setImageDrawable instead, so this stays -1 after construction.
     */
    var navigation = -1
        set(value) {
            field = value
            if (field != -1) {
                binding.imageButton.setImageResource(value)
            }
        }

    var title = ""
        set(value) {
            field = value
            binding.secondTextView.text = value
        }

    var action = ""
        set(value) {
            field = value
            binding.firstTextView.text = value
        }

    /**
     * GONE rather than INVISIBLE, so the hidden action takes no space in the row.
     */
    var actionVisible: Boolean = false
        set(value) {
            field = value
            binding.firstTextView.visibility = if (value) VISIBLE else GONE
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_action_tool_bar, this, false)
        addView(view)

        val ivBack = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.iv_back)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_back))
        val tvAction = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_action)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_action))
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))

        binding = ToolRowBinding(
            view as LinearLayoutCompat,
            ivBack,
            tvAction,
            tvTitle
        )

        val src = context.obtainStyledAttributes(attrs,
            styleable.ToolBarView)

        // An unset index 4 gives null here, which clears the image from the layout.
        ivBack.setImageDrawable(src.getDrawable(4))

        // Color and size are overridden only when the attribute is present; otherwise the layout's
        // own values stay.
        if (src.hasValue(6)) {
            tvTitle.setTextColor(src.getColor(6,
                ContextCompat.getColor(context, R.color.tool_bar_title_color)))
        }

        if (src.hasValue(7)) {
            tvTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                src.getDimensionPixelSize(7, resources.getDimensionPixelSize(R.dimen.tool_bar_title_size))
                    .toFloat()
            )
        }

        // A missing string becomes "", and the setter writes it to the view.
        title = src.getString(5)?:""

        if (src.hasValue(1)) {
            tvAction.setTextColor(src.getColor(1,
                ContextCompat.getColor(context, R.color.tool_bar_action_color)))
        }

        if (src.hasValue(2)) {
            tvAction.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                src.getDimensionPixelSize(2, resources.getDimensionPixelSize(R.dimen.tool_bar_action_size)).toFloat()
            )
        }

        action = src.getString(0)?:""

        // Defaults to false, so the action stays hidden unless the attribute enables it.
        actionVisible = src.getBoolean(
            3, false)

        // All attribute reads are done; src must not be used after recycling.
        src.recycle()

        // The callback is read on each click, so a listener assigned after construction still
        // works.
        ivBack.setOnClickListener {
            onNavigationClickListener?.invoke()
        }

        tvAction.setOnClickListener {
            onActionClickListener?.invoke()
        }

    }
}
