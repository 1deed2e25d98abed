package com.tallatro.wallpaper.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ImageLabelBinding
import app.util2.DisplayUtils
import cool.wallpapers.themes.widget.icon.background.pack.R.styleable
import compat.ColorUtils
import cool.wallpapers.themes.widget.icon.background.pack.R
import androidx.viewbinding.ViewBindings as ChildViewFinder

/**
 * A label with a sized, optionally backed action image, all set from XML attributes.
 */
@SuppressLint("CustomViewStyleable")
class ActionTextLayout @JvmOverloads constructor(
    mContext: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(mContext, attributeSet) {

    val binding: ImageLabelBinding
    private var actionClickListener: (() -> Unit)? = null
    private val actionIcon: Drawable?

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        // Inflated without attaching, then added as the only child; its root must be a FrameLayout
        // for the binding cast below.
        val flatView = LayoutInflater.from(mContext).inflate(R.layout.layout_action_view, this, false)
        addView(flatView)
        val ivLogoId = R.id.iv_action_logo
        // A layout missing either view fails here with the resource name of the missing id.
        val ivLogo = ChildViewFinder.findChildViewById(flatView, R.id.iv_action_logo) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${
                flatView.resources.getResourceName(ivLogoId)
            }")
        val tvTextId = R.id.tv_text
        val tvText = ChildViewFinder.findChildViewById(flatView, R.id.tv_text) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${
                flatView.resources.getResourceName(tvTextId)
            }")
        binding = ImageLabelBinding(flatView as FrameLayout, ivLogo, tvText)
        val array = mContext.obtainStyledAttributes(
            attributeSet, styleable.ActionTextLayout
        )
        // The numbers are positions in the ActionTextLayout styleable array; each read falls back
        // to its default when the attribute is unset.
        actionIcon = array.getDrawable(7)
        // Color, size and text are only applied when set, so the inflated layout's own values stay
        // otherwise.
        if (array.hasValue(9)) {
            binding.labelText.setTextColor(
                array.getColor(
                    9,
                    ColorUtils.getColor(context, R.color.action_text_layout_color)
                )
            )
        }
        if (array.hasValue(10)) {
            val size = array.getDimensionPixelSize(
                10,
                resources.getDimensionPixelSize(R.dimen.action_text_layout_text_size)
            )
            binding.labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        }
        if (array.hasValue(8)) {
            binding.labelText.setText(array.getString(8))
        }
        val bgDrawable = array.getDrawable(6)
        // The action image defaults to 30dp wide and 32dp tall, with all four margins defaulting
        // to 0.
        val actionWidth = array.getDimensionPixelSize(
            5,
            DisplayUtils.intDpToPx(30).toInt()
        )
        val actionHeight = array.getDimensionPixelSize(
            0,
            DisplayUtils.intDpToPx(32).toInt()
        )
        val marginStart = array.getDimensionPixelSize(
            3,
            DEFAULT_FLAG
        )
        val marginTop = array.getDimensionPixelSize(
            4,
            DEFAULT_FLAG
        )
        val marginEnd = array.getDimensionPixelSize(
            2, 0
        )
        val marginBottom = array.getDimensionPixelSize(
            1, 0
        )
        val iconParams = binding.iconImage.layoutParams as ViewGroup.MarginLayoutParams
        iconParams.width = actionWidth
        iconParams.height = actionHeight
        iconParams.setMargins(marginStart, marginTop, marginEnd, marginBottom)
        binding.iconImage.layoutParams = iconParams
        // Must come after the last read from the array.
        array.recycle()
        val rect = Rect()
        val defPaddingEnd = DisplayUtils.intDpToPx(2).toInt()
        val actionPadding = DisplayUtils.intDpToPx(4).toInt()
        // The label's left padding is the image width less 4dp, so the text starts just before the
        // image's right edge; with the 30dp default that is 26dp. The right padding is 10dp
        // without an end icon and 2dp when the icon is drawn at the end.
        val defPaddingRight = actionWidth - actionPadding
        if (actionIcon == null) {
            rect.set(defPaddingRight, 0, DisplayUtils.intDpToPx(10).toInt(), 0)
        } else {
            rect.set(defPaddingRight, 0, defPaddingEnd, 0)
            binding.labelText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                actionIcon,
                null
            )
        }
        binding.labelText.setPadding(
            rect.left,
            rect.top,
            rect.right,
            rect.bottom
        )
        binding.iconImage.background = bgDrawable
        // The whole layout is the click target; with no listener set a click does nothing.
        setOnClickListener {
            actionClickListener?.invoke()
        }
    }

    fun getActionView(): ImageView = binding.iconImage

    fun setText(text: CharSequence) {
        binding.labelText.text = text
    }

    fun getCurrentText() = binding.labelText.text.toString()
    fun setTextNumber(text: Int) {
        binding.labelText.text = text.toString()
    }

    /**
     * Reads and writes the same listener the click handler calls.
     */
    var actionLayoutClick: (() -> Unit)?
        get() = actionClickListener
        set(value) {
            actionClickListener = value
        }
}
