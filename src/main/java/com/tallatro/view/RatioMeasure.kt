package com.tallatro.view

import android.view.View
import android.view.View.MeasureSpec

/** The measure specs of a view kept at ratio = width / height, padding excluded. */
internal object RatioMeasure {
    fun measure(view: View, ratio: Float, widthMeasureSpec: Int, heightMeasureSpec: Int): IntArray {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val horizontalPadding = view.paddingLeft + view.paddingRight
        val verticalPadding = view.paddingTop + view.paddingBottom
        var width = widthMeasureSpec
        var height = heightMeasureSpec
        if (ratio != 0f && widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            val content = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding
            height = MeasureSpec.makeMeasureSpec((content / ratio + 0.5f).toInt() + verticalPadding, MeasureSpec.EXACTLY)
        } else if (ratio != 0f && widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            val content = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding
            width = MeasureSpec.makeMeasureSpec((content * ratio + 0.5f).toInt() + horizontalPadding, MeasureSpec.EXACTLY)
        }
        return intArrayOf(width, height)
    }
}
