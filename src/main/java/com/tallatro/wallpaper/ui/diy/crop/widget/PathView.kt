/*
 * Draws a caller-set Path filled in one colour, fitted into the padded content area. onDraw
 * measures the path's bounds and builds a matrix that centres, uniformly scales and moves it. It
 * then draws a transformed copy into drawPath, leaving the caller's path as it was.
 */
package com.tallatro.wallpaper.ui.diy.crop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Draws [path] filled, scaled to fit inside the padding and centred.
 */
class PathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs, 0) {

    /**
     * Assigning a path, or null to draw nothing, redraws the view.
     */
    var path: Path? = null
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val drawPath = Path()
    private val bounds = RectF()
    private val matrix = Matrix()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = path ?: return
        source.computeBounds(bounds, true)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        // An empty bounds box, such as from a flat horizontal line, would make the scale divide by
        // zero, so nothing is drawn.
        if (bounds.isEmpty || w <= 0 || h <= 0) return
        // The smaller factor keeps proportions. A 100x50 path in a 200x200 area gets min(2, 4) = 2
        // and is drawn 200x100.
        val scale = min(w / bounds.width(), h / bounds.height())
        // The order matters: the path's centre is moved to the origin, then scaled, then moved to
        // the content centre.
        matrix.setTranslate(-bounds.centerX(), -bounds.centerY())
        matrix.postScale(scale, scale)
        matrix.postTranslate(paddingLeft + w / 2, paddingTop + h / 2)
        source.transform(matrix, drawPath)
        // The selected state switches the fill to cyan.
        paint.color = if (isSelected) Color.CYAN else Color.WHITE
        canvas.drawPath(drawPath, paint)
    }
}
