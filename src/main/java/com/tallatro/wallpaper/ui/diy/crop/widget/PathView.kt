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

/** Shows one crop shape: its path scaled into the view. */
class PathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val scaled = Path()
    private val bounds = RectF()
    private val matrix = Matrix()

    var path: Path? = null
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val shape = path ?: return
        shape.computeBounds(bounds, true)
        if (bounds.isEmpty) return
        val viewBounds = RectF(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        matrix.setRectToRect(bounds, viewBounds, Matrix.ScaleToFit.CENTER)
        shape.transform(matrix, scaled)
        canvas.drawPath(scaled, paint)
    }
}
