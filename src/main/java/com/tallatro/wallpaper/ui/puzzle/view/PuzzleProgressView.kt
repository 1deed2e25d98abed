/*
 * Draws a pill-shaped progress bar: a light grey track across the whole view, then an orange fill
 * from the left edge whose width follows a progress value kept between 0 and 100.
 */
package com.tallatro.wallpaper.ui.puzzle.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The puzzle's progress bar: progress is the percent of pieces in place. */
class PuzzleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 176, 32) }
    private var progress = INITIAL_PROGRESS

    fun setProgress(progress: Int) {
        // Clamps the value, so 130 becomes 100 and -5 becomes 0, then schedules a redraw.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, trackPaint)
        // The fill is drawn after the track so it sits on top; with width 300 and progress 40 it
        // ends at 120.
        canvas.drawRoundRect(0f, 0f, width * progress / 100f, height.toFloat(), radius, radius, barPaint)
    }

    companion object {
        const val INITIAL_PROGRESS = 0
    }
}
