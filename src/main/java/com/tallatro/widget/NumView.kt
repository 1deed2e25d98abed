/*
 * A Lottie view whose progress is driven by its own ValueAnimator rather than Lottie playback.
 * start works out a battery percentage and animates from 30 points below it up to it over 8000 ms,
 * passing each update to NumUpdateListener and calling endAction when the animator ends. stop
 * removes the animator's listeners before cancelling, so a stopped run never fires endAction.
 */
package com.tallatro.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.AttributeSet
import android.widget.ImageView
import charge.NumFailureListener
import com.airbnb.lottie.LottieAnimationView
import app.lifecycle2.ManagedComponent
import interpolator.ProgressInterpolator
import listener.NumUpdateListener

class NumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr), ManagedComponent<String> {

    companion object {

        const val DEFAULT_STATE = 0

    }

    var endAction: (() -> Unit)? = null

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setFailureListener(NumFailureListener)
    }

    private var animator: ValueAnimator? = null

    var preview = false

    override fun release() {
        stop()
        endAction = null
    }

    override fun setData(data: String?) {
        if (data != null) {
            setAnimationFromUrl(data)
        }
    }

    override fun start() {
        // The preview always shows a full battery; otherwise the current level is read from the sticky broadcast
        val level = when {
            preview -> 100
            else -> {
                context.applicationContext.registerReceiver(
                    null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )?.let { intent ->
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    // Converts the raw level to a percentage, for example level 45 with scale 100
                    // gives 45; if there is no battery intent, the level falls back to 0.
                    100 * level / scale
                } ?: 0
            }
        }
        // The animation covers the last 30 percentage points, clamped at 0: level 75 animates from
        // 0.45 to 0.75, and level 10 from 0 to 0.1.
        var from = level - 30
        if (from < 0) {
            from = 0
        }
        val startFrame = from / 100F
        // At level 0, the end value is raised to 0.008, so the animation runs from 0 to 0.008
        // rather than from 0 to 0.
        val endFrame = (level / 100F).let { if (it < 0.008f) 0.008f else it }
        ValueAnimator.ofFloat(startFrame, endFrame).apply {
            // Kept so that stop can cancel this run.
            this@NumView.animator = this
            duration = 8000L
            addUpdateListener(NumUpdateListener(this@NumView, 2))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    endAction?.invoke()
                }
            })
            interpolator = ProgressInterpolator(startFrame, endFrame)
            start()
        }
    }

    override fun stop() {
        animator?.apply {
            removeAllListeners()
            cancel()
        }
        animator = null
    }

}
