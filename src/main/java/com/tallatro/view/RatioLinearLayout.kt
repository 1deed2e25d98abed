/*
 * Makes a LinearLayout keep a width-to-height ratio. When exactly one side is measured EXACTLY and
 * ratio is non-zero, onMeasure turns the other side into an exact size derived from it, and
 * LinearLayout then measures its children at that size.
 */
package com.tallatro.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import cool.wallpapers.themes.widget.icon.background.pack.R

class RatioLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * This is the width divided by the height of the area inside the padding, and 0 turns the
     * sizing off. Only a changed value requests a new layout.
     */
    var ratio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RatioLinearLayout).apply {
            // Styled attribute index 0 is read with a default of 0, so a layout without it leaves
            // the ratio off.
            ratio = getFloat(0, 0f)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom

        var width = widthMeasureSpec
        var height = heightMeasureSpec

        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0f) {
            // Example: a width of 400 with 20 padding on each side gives 360, and a ratio of 1.5
            // gives 360 / 1.5 + 0.5, truncated to 240. The vertical padding is then added back.
            height = (widthSize / ratio + 0.5f).toInt() + paddingTop
            height = MeasureSpec.makeMeasureSpec(height + paddingBottom, MeasureSpec.EXACTLY)
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0f) {
            width = (heightSize * ratio + 0.5f).toInt() + paddingLeft
            width = MeasureSpec.makeMeasureSpec(width + paddingRight, MeasureSpec.EXACTLY)
        }

        super.onMeasure(width, height)
    }
}
