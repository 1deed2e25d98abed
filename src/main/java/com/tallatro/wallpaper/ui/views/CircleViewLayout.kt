/*
 * Draws a filled circle in a square view, optionally ringed by a stroke. Each property setter
 * updates its paint and invalidates, so a change shows on the next draw; init seeds all four
 * properties from styled attributes.
 */
package com.tallatro.wallpaper.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlin.math.min

/**
 * Description: circle layout with or without stroke
 */

class CircleViewLayout(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var strokeVisible: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    var strokeColor = Color.WHITE
        set(value) {
            field = value
            strokePaint.color = value
            invalidate()
        }
    var strokeWidth = 0
        set(value) {
            field = value
            strokePaint.strokeWidth = value.toFloat()
            invalidate()
        }

    var bgColor = Color.WHITE
        set(value) {
            field = value
            fillPaint.color = value
            invalidate()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleViewLayout)
        bgColor = typedArray.getColor(0, Color.WHITE)
        // The stroke width falls back to 10 pixels when the attribute is absent.
        strokeWidth = typedArray.getDimensionPixelSize(3, 10)
        strokeColor = typedArray.getColor(1, Color.WHITE)
        strokeVisible = typedArray.getBoolean(2, false)
        typedArray.recycle()

        fillPaint.style = Paint.Style.FILL
        fillPaint.color = bgColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth.toFloat()

    }


    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The radius comes from width alone and relies on onMeasure having made the view square.
        val radius = width / 2f
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawCircle(cx, cy, radius, fillPaint)
        if (strokeVisible) {
            // The ring is drawn half a stroke width inside the edge so the stroke stays within
            // bounds: width 100 and stroke 10 give radius 45, painting from 40 to 50.
            canvas.drawCircle(cx, cy, radius - strokeWidth / 2f, strokePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The smaller spec size wins, so 200 by 120 measures as 120 by 120; the spec mode is not
        // consulted.
        val size = min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        setMeasuredDimension(size, size)
    }

}
