package com.tallatro.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import cool.wallpapers.themes.widget.icon.background.pack.R

/**
 * An image view kept at ratio = width / height when exactly one side is fixed, as
 * [RatioLinearLayout] does; a ratio of 0 leaves measuring to the image view.
 */
class RatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var ratio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RatioImageView).apply {
            ratio = getFloat(R.styleable.RatioImageView_riv_ratio, 0f)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = RatioMeasure.measure(this, ratio, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(spec[0], spec[1])
    }
}
