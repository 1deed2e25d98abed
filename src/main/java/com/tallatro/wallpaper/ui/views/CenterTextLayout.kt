/*
 * Builds a centered row or column holding one image and one text view, both created in code from
 * styled attributes rather than inflated. The init block reads the attributes and sets the image's
 * size, margin, tint and background. It then sets the text's size, color and width, adds the two
 * children in an order picked by the same position value that chose the image margin, and applies
 * the two visibility flags last. After that, callers change only the text, through content, and
 * each child's visibility, through the two setters.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.util2.DisplayUtils

/**
 * Description: 文字和图片居中
 * Usage: 1.该layout仅用于图片和文字
 */
class CenterTextLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private var textView: AppCompatTextView
    private var imageView: AppCompatImageView

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenterTextLayout)
        // Only a value of 1 gives a vertical layout; the default 0 and any other number give
        // horizontal.
        val orientation =  typedArray.getInt(8, 0)
        setOrientation(if (orientation == 1) VERTICAL else HORIZONTAL)

        setGravity(Gravity.CENTER)

        val drawableWidth = typedArray.getDimensionPixelSize(7, defaultImageSize)
        val drawableHeight = typedArray.getDimensionPixelSize(1, defaultImageSize)
        val drawablePosition = typedArray.getInt(2, 0)
        val drawableBg = typedArray.getDrawable(0)
        val drawableMargin = typedArray.getDimensionPixelSize(4, 0)
        val imageTintColor = typedArray.getColor(5, 0)
        // -1 marks an unset bottom margin; only positive values are applied below, so an explicit
        // 0 is skipped as well.
        val marginBottom = typedArray.getDimensionPixelSize(3, -1)

        imageView = AppCompatImageView(context).apply {
            val imageLayoutParam = LayoutParams(drawableWidth, drawableHeight).apply {
                // The side chosen here pairs with the child order set at the addView switch: 1
                // puts the image first with a bottom gap, 2 and 3 put it after the text with a
                // start or top gap, and any other value puts it first with an end gap.
                when (drawablePosition) {
                    1 -> bottomMargin = drawableMargin
                    2 -> marginStart = drawableMargin
                    3 -> topMargin = drawableMargin
                    else -> marginEnd = drawableMargin
                }
                
                // 应用底部边距（覆盖默认设置）
                if (marginBottom > 0) {
                    bottomMargin = marginBottom
                }
            }


            // A tint of 0 means no tint; SRC_IN keeps the image's alpha shape and fills it with
            // the tint color.
            if (imageTintColor != 0) {
                colorFilter =
                    PorterDuffColorFilter(imageTintColor, PorterDuff.Mode.SRC_IN)
            }
            
            // 设置Gravity
            imageLayoutParam.gravity = Gravity.CENTER
            layoutParams = imageLayoutParam
            
            scaleType = ImageView.ScaleType.CENTER_CROP
            background = drawableBg
        }

        val text = typedArray.getText(9)
        val position = typedArray.getInt(14, 0)
        val textColor = typedArray.getColor(10, Color.WHITE)
        val textSize = typedArray.getDimensionPixelSize(12, defaultTextSize)
        val textMarginBottom = typedArray.getDimensionPixelSize(11, -1)
        textView = AppCompatTextView(context).apply {
            // Position 1 stretches the text to the parent's width (-1 is MATCH_PARENT, -2
            // WRAP_CONTENT), so centered lines spread across the full width; any other value makes
            // the text wrap its content.
            val textLayoutParam = if (position == 1) LayoutParams(-1, -2) else LayoutParams(-2, -2)
            textLayoutParam.gravity = Gravity.CENTER
            
            // 应用底部边距
            if (textMarginBottom > 0) {
                textLayoutParam.bottomMargin = textMarginBottom
            }
            
            layoutParams = textLayoutParam
            // The attribute value is already in pixels, so the pixel unit stops it being scaled a
            // second time; the fallback is 14sp converted once.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSize.toFloat()
            )
            setTextColor(textColor)
            this.text = text
            gravity = Gravity.CENTER
            setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
        }

        when (drawablePosition) {
            1 -> {
                addView(imageView)
                addView(textView)
            }

            2 -> {
                addView(textView)
                addView(imageView)
            }

            3 -> {
                addView(textView)
                addView(imageView)
            }

            else -> {
                addView(imageView)
                addView(textView)
            }
        }

        val drawableVisible = typedArray.getBoolean(6, true)
        val textVisible = typedArray.getBoolean(13, true)
        this.setDrawableVisible(drawableVisible)
        this.setTextViewVisible(textVisible)
        typedArray.recycle()
    }

    var content: CharSequence = ""
        set(value) {
            field = value
            textView.text = value
        }

    fun setDrawableVisible(visible: Boolean) {
        imageView.visibility = if (visible) VISIBLE else GONE
    }

    fun setTextViewVisible(visible: Boolean) {
        textView.visibility = if (visible) VISIBLE else GONE
    }

    companion object {
        private val defaultImageSize = DisplayUtils.intDpToPx(20).toInt()
        private val defaultTextSize = DisplayUtils.spToPx(14).toInt()
    }
}
