/*
 * Draws a stroked border around the whole view and, when overspreadType is 1, a filled overlay
 * with a dash-outlined hole centred in it. Colours, stroke width and type are read from the
 * DiyOverspreadView styleable by index, and the fill, dash and clear paints are set up in init
 * only if the type read there is 1. onSizeChanged computes the hole and onDraw cuts it out on an
 * offscreen layer.
 */
package com.tallatro.wallpaper.ui.diy.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.util2.DisplayUtils
import cool.wallpapers.themes.widget.icon.background.pack.R

class DiyOverspreadView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val density = DisplayUtils.getScreenRatio(context)
    private val holeRect = RectF()
    private val bounds = Rect()

    var overspreadType = 1
        set(value) {
            field = value
            invalidate()
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DiyOverspreadView)
        val strokeWidth = array.getDimensionPixelSize(
            1,
            DisplayUtils.intDpToPx(1).toInt()
        )
        val strokeColor = array.getColor(
            0,
            Color.WHITE
        )
        val overspreadColor = array.getColor(
            2,
            Color.WHITE
        )
        // An absent attribute gives type 2, which draws only the border.
        overspreadType =
            if (array.hasValue(3)) {
                array.getInt(3, 1)
            } else 2
        array.recycle()
        strokePaint.strokeWidth = strokeWidth.toFloat()
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = strokeColor
        if (overspreadType == 1) {
            dashPaint.set(strokePaint)
            dashPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = overspreadColor
            clearPaint.set(fillPaint)
            clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (overspreadType == 1) {
            // Fill and CLEAR erase happen on an offscreen layer so the hole only removes the fill,
            // not what lies beneath the view; the dashed outline is drawn after restoring so it
            // survives.
            var i = canvas.saveLayer(
                0f, 0f, width.toFloat(), height.toFloat(), null
            )
            canvas.drawRect(bounds, fillPaint)
            canvas.drawRect(holeRect, clearPaint)
            canvas.restoreToCount(i)
            canvas.drawRect(holeRect, dashPaint)
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (overspreadType == 1) {
            // The hole is inset 35/320 of the height at top and bottom, and its width is its
            // height times density: for h = 640, w = 1080 and density 0.5, wHei = 70, height 500,
            // width 250, left 415.
            val wHei = h * 35 / 320f
            val wWidth = (h - wHei * 2) * density
            val left = (w - wWidth) / 2
            holeRect.set(left, wHei, left + wWidth, h - wHei)
            bounds.set(0, 0, width, height)
        }
    }
}
