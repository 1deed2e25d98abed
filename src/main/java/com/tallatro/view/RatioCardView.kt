/*
 * Each measure pass hands the incoming specs and the current ratio to RatioMeasure, then lets
 * CardView measure with the two specs it returns.
 */
package com.tallatro.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import cool.wallpapers.themes.widget.icon.background.pack.R

/** A card kept at ratio = width / height when exactly one side is fixed; 0 leaves it free. */
class RatioCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    var ratio: Float = 0f
        set(value) {
            // An equal value skips requestLayout, so repeated assignments add no layout pass.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RatioCardView).apply {
            // Set through the setter, so a non-zero XML value also requests a layout.
            ratio = getFloat(R.styleable.RatioCardView_rcv_ratio, 0f)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // spec[0] is the width spec and spec[1] the height spec, in super.onMeasure's order.
        val spec = RatioMeasure.measure(this, ratio, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(spec[0], spec[1])
    }
}
