/*
 * Draws a row of evenly spaced vertical ticks that slide with a one-finger horizontal drag, with a
 * fixed cyan line through the centre. onTouchEvent turns each move into a pixel delta, adds it to
 * offset, redraws and passes the delta and the view width to the listener. onDraw reads the same
 * offset to place the ticks, so a drag and setScrollPercent both move the same state.
 */
package com.tallatro.wallpaper.ui.diy.crop.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Horizontal wheel of tick lines dragged by one finger. Each move reports the pixels moved and the
 * view width to the listener; [setScrollPercent] moves the ticks to a given share of the width.
 */
class HorizontalProgressWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs, 0) {

    interface ScrollingListener {
        fun onScrollStart()

        fun onScroll(delta: Float, totalDistance: Float)

        fun onScrollEnd()
    }

    private var scrollingListener: ScrollingListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    /**
     * Spacing between ticks, 8 dp converted to pixels.
     */
    private val tickGap = 8 * resources.displayMetrics.density
    private var lastX = 0f
    /**
     * Unbounded pixel shift. Drawing only uses its remainder by tickGap, so it can grow or shrink
     * freely.
     */
    private var offset = 0f

    fun setScrollingListener(listener: ScrollingListener?) {
        scrollingListener = listener
    }

    fun setScrollPercent(percent: Float) {
        // Before layout the width is 0, so the offset becomes 0 whatever the percent.
        offset = percent * width
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                scrollingListener?.onScrollStart()
            }

            MotionEvent.ACTION_MOVE -> {
                val delta = event.x - lastX
                // Zero moves are dropped so the listener gets no empty scrolls. Before layout
                // nothing is reported, and lastX stays put, so the distance builds up until the
                // view has a width.
                if (delta != 0f && width > 0) {
                    lastX = event.x
                    offset += delta
                    invalidate()
                    scrollingListener?.onScroll(delta, width.toFloat())
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scrollingListener?.onScrollEnd()
        }
        // Every event is consumed, so the view keeps getting the MOVE, UP and CANCEL of a gesture
        // it started.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = height / 4f
        val bottom = height * 3 / 4f
        // Kotlin's % keeps the dividend's sign. An offset of -3 with a gap of 8 gives -3, and
        // adding the gap gives 5, so the first tick always lies in [0, tickGap).
        var x = offset % tickGap
        if (x < 0) x += tickGap
        while (x < width) {
            canvas.drawLine(x, top, x, bottom, paint)
            x += tickGap
        }
        // The paint is shared with the ticks, so its colour is set back to white for the next
        // draw.
        paint.color = Color.CYAN
        canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), paint)
        paint.color = Color.WHITE
    }
}
