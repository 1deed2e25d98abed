/*
 * A FrameLayout that hosts the prize wheel view and draws blinking frame lights over it. The
 * slices live in the shared LuckyCache.cache: setItems refills it and setResultIndex marks one
 * slice. setTargetIndex spins the wheel with a ValueAnimator, and the wheel's end callback passes
 * the index it stops on to the LuckyResultListener. The lights blink only after message 11 is
 * posted to luckyHandler, and onDetachedFromWindow stops them.
 */
package com.tallatro.wallpaper.ui.coins.lucky.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.ui.motion.AnimatedUpdateListener
import com.tallatro.wallpaper.data.model.coin.LuckyResult
import lucky.BitmapPairProvider
import lucky.LuckyCache
import lucky.LuckyEndListener
import lucky.LuckyLayoutProvider
import lucky.LuckyResultListener

/**
 * The lucky wheel: a LuckyView turned to a drawn index, under a frame whose lights blink while
 * message 11 runs on luckyHandler.
 */
class LuckyLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The cast requires the provider to return a LuckyView.
     */
    private val luckyView = LuckyLayoutProvider(this).invoke() as LuckyView

    // Two frames of the lights around the wheel; none when the art can't be read.
    @Suppress("UNCHECKED_CAST")
    private val lights by lazy {
        // If reading the pair fails, this is null and onDraw draws no lights.
        runCatching { BitmapPairProvider(this).invoke() as Pair<Bitmap?, Bitmap?> }.getOrNull()
    }
    private var lightOn = false
    private var listener: LuckyResultListener? = null

    var luckySpinWorking = false
        set(value) {
            field = value
            // While a spin runs, the wheel takes no touches.
            luckyView.touchEnabled = !value
        }

    /**
     * Message 11 flips the frame, redraws, and re-posts itself after 500 ms, so the lights
     * alternate every half second. Other messages are consumed with no effect.
     */
    val luckyHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 11) {
            lightOn = !lightOn
            invalidate()
            sendEmptyMessageDelayed(11, 500L)
        }
        true
    }

    private fun sendEmptyMessageDelayed(what: Int, delay: Long) {
        luckyHandler.sendEmptyMessageDelayed(what, delay)
    }

    init {
        setWillNotDraw(false)
        // With no listener set, the result is dropped.
        luckyView.onLuckyEnd = { index -> listener?.onResult(index) }
    }

    fun setLuckyStateListener(listener: LuckyResultListener) {
        this.listener = listener
    }

    fun setItems(result: LuckyResult) {
        // Clearing first stops slices of an earlier result from lingering; a null luckyList leaves
        // the cache empty.
        LuckyCache.cache.clear()
        result.luckyList?.let { LuckyCache.cache.addAll(it) }
        luckyView.invalidate()
    }

    /** Marks the slice at index as drawn. */
    fun setResultIndex(index: Int) {
        // getOrNull makes an out-of-range index a no-op.
        LuckyCache.cache.getOrNull(index)?.state = 2
        luckyView.invalidate()
    }

    /** Turns the wheel five times and stops on index; -1 (nothing left) reports at once. */
    fun setTargetIndex(index: Int) {
        // A zero sectorAngle leaves nothing to aim at; both cases report -1 without animating.
        if (index < 0 || luckyView.sectorAngle == 0) {
            listener?.onResult(-1)
            return
        }
        // The wheel aims at the slice's middle. For example, with sectorAngle 45 and rotationOf
        // 90, the target is 112.
        val target = rotationOf(index) + luckyView.sectorAngle / 2
        // The animation runs five full turns plus the target, e.g. 1800 + 112 = 1912, and slows
        // down over 4 s.
        ValueAnimator.ofInt(0, 360 * 5 + target).apply {
            duration = 4000L
            interpolator = DecelerateInterpolator()
            addUpdateListener(AnimatedUpdateListener(luckyView, 1))
            addListener(LuckyEndListener(luckyView))
            start()
        }
    }

    // The rotation whose sector LuckyView.getCurrentIndex reads as index.
    private fun rotationOf(index: Int): Int {
        val count = luckyView.sectorCount
        val mid = count / 2
        for (sector in 0 until count) {
            // For 8 sectors (mid 4), sectors 0 to 4 give results 4 to 0, and sectors 5, 6 and 7
            // give 7, 6 and 5.
            val result = if (sector in 0..mid) mid - sector else mid + (count - sector)
            // A result of count-1 wraps to 0 and every other result shifts up by one, so index 0
            // lands on sector 5 and index 5 on sector 0.
            val read = if (result == count - 1) 0 else result + 1
            if (read == index) return sector * luckyView.sectorAngle
        }
        // When no sector maps to the index, such as an index at or above count, the rotation is 0.
        return 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // lightOn picks the first frame and off picks the second; a null pair or null frame draws
        // nothing.
        val frame = lights?.let { if (lightOn) it.first else it.second } ?: return
        // The frame is stretched over the whole view.
        canvas.drawBitmap(frame, null, android.graphics.Rect(0, 0, width, height), null)
    }

    override fun onDetachedFromWindow() {
        // Clearing the queue ends the self-posting light loop.
        luckyHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    companion object {
        @JvmStatic
        fun createContent(layout: LuckyLayout): LuckyView {
            // Creates a wheel view and adds it to the layout at wrap-content size.
            val view = LuckyView(layout.context, null)
            layout.addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            return view
        }
    }
}
