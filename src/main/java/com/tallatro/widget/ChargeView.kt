/*
 * A Lottie view for the charging animation, fed a URL and ChargeRanges through the
 * ManagedComponent interface. start plays only the start range once, with a ChargeLoopListener
 * attached; stop detaches the listeners and cancels playback. ended is cleared on each start, and
 * the owning layout sets it from outside.
 */
package com.tallatro.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import charge.ChargeFailureListener
import widget.charge.ChargeLoopListener
import com.airbnb.lottie.LottieAnimationView
import com.tallatro.charge.data.model.ChargeRanges
import app.lifecycle2.ManagedComponent

class ChargeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr), ManagedComponent<Pair<String, ChargeRanges>> {

    companion object {

        const val DEFAULT_STATE = 0

    }

     /**
      * start does nothing while this is null, so either setData or setChargeRanges must run before
      * it.
      */
     var ranges: ChargeRanges? = null
     var ended = false

     var endAction: (() -> Unit)? = null

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setFailureListener(ChargeFailureListener)
    }

    override fun release() {
        stop()
        endAction = null
    }

    override fun setData(data: Pair<String, ChargeRanges>?) {
        if (data != null) {
            setAnimationFromUrl(data.first)
            ranges = data.second
        }
    }

    override fun start() {
        ended = false
        val ranges = this.ranges
        if (ranges != null) {
            // Clearing listeners first keeps repeated start calls from stacking several
            // ChargeLoopListener instances.
            removeAllAnimatorListeners()
            addAnimatorListener(ChargeLoopListener(this, ranges))
            setMinAndMaxFrame(ranges.startRange.from, ranges.startRange.to)
            // With a repeat count of 0, the start range plays once; any further playback depends
            // on the listener attached above.
            repeatCount = 0
            playAnimation()
        }
    }

    override fun stop() {
        removeAllAnimatorListeners()
        cancelAnimation()
    }

    fun setChargeRanges(ranges: ChargeRanges) {
        this.ranges = ranges
    }

}
