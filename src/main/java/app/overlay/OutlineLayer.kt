/*
 * Draws the wrapped layer, then a closed stroke joining its four corners in order, 0 to 1 to 2 to
 * 3 and back to 0.
 */
package app.overlay

import android.graphics.Canvas
import android.graphics.Paint
import sticker.Sticker

class OutlineLayer(layer: Sticker, color: Int, strokeWidth: Float) : LayerWrapper(layer) {
    
    /**
     * Stroke style outlines the corners rather than filling the area between them.
     */
    val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        this.strokeWidth = strokeWidth
        style = Paint.Style.STROKE
    }
    
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        
        // getPoints must return at least eight values, four x,y corner pairs.
        val points = getPoints()
        canvas.drawLine(points[0], points[1], points[2], points[3], outlinePaint)
        canvas.drawLine(points[2], points[3], points[4], points[5], outlinePaint)
        canvas.drawLine(points[4], points[5], points[6], points[7], outlinePaint)
        canvas.drawLine(points[6], points[7], points[0], points[1], outlinePaint)
    }
}
