/*
 * Draws one bitmap at a horizontal offset and sweeps it across the view with a ValueAnimator. The
 * bitmap and timing come from the ScannerView styleable at construction. onSizeChanged supplies
 * the target width, startScan runs the animator from the start offset to that width, and
 * onDetachedFromWindow stops it and puts the image back at the start. The animator's update and
 * end listeners both receive this view.
 */
package com.tallatro.wallpaper.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.analytics.AnalyticsEvents
import app.ui.motion.ScannerAnimationListener
import ui.support.ScannerAnimatorListener
import cool.wallpapers.themes.widget.icon.background.pack.R

class ScannerView(
    context: Context, attrs: AttributeSet
) : View(context, attrs, 0) {

    /**
     * 画笔
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 视图宽度
     */
    var viewWidth = 0f

    /**
     * 动画执行次数
     */
    var repeatCount = -1

    /**
     * 单次扫描动画时长
     */
    var scanDuration = 1000

    /**
     * 暂停的时间
     */
    var frameDelay: Long = 1000

    /**
     * 扫描图片
     */
    var scanImage: Bitmap? = null

    /**
     * 扫描图片的横向偏移
     */
    var offsetX = 0f

    var endOffsetX = 0f

    var stateFlags = 0

    var scanAnimator: ValueAnimator? = null


    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isDither = true
        paint.isFilterBitmap = true
        // The indexes 0 to 3 must follow the attribute order of R.styleable.ScannerView. Missing
        // attributes fall back to -1, 1000 and 1000, and the resource id falls back to 0.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ScannerView)
        repeatCount = ta.getInteger(2, -1)
        scanDuration = ta.getInteger(3, 1000)
        frameDelay = ta.getInteger(0, 1000).toLong()
        val resourceId = ta.getResourceId(1, 0)
        scanImage =
            AnalyticsEvents.loadBitmapResource(
                resources,
                resourceId
            )
        ta.recycle()
        // The image starts fully left of the view: a 120 px wide bitmap gets offset -120, so its
        // right edge sits at x = 0. With no bitmap, both offsets are 0.
        offsetX = -(scanImage?.width ?: 0).toFloat()
        endOffsetX = offsetX
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (scanAnimator?.isRunning == true) {
            scanAnimator?.cancel()
        }
        // Resetting to the start offset and redrawing leaves the image off-screen after detach,
        // even if the animation stopped mid-sweep.
        offsetX = endOffsetX
        postInvalidate()
    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The layer covers only the view bounds, so any part of the bitmap outside them is clipped
        // when the layer is restored.
        val count = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint)

        scanImage?.let {
            canvas.drawBitmap(it, offsetX, 0f, paint)
        }

        canvas.restoreToCount(count)

    }

    /**
     * Sweeps the image from its start, off the left edge, across the view in [frameDelay] ms;
     * [ScannerAnimatorListener] replays it after [scanDuration] ms while [stateFlags] is at most
     * [repeatCount].
     */
    fun startScan() {
        scanAnimator?.cancel()
        // stateFlags starts from 0 on every new scan.
        stateFlags = 0
        // The duration comes from frameDelay. viewWidth stays 0 until onSizeChanged runs, so a
        // scan started before layout only moves a w-wide image from -w to 0.
        scanAnimator = ValueAnimator.ofFloat(endOffsetX, viewWidth).apply {
            duration = frameDelay
            addUpdateListener(ScannerAnimationListener(this@ScannerView, 2))
            addListener(ScannerAnimatorListener(this@ScannerView))
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
    }
}
