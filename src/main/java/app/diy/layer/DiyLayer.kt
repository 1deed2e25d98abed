package app.diy.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import og.MakeConfig
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * One movable layer of a make view. The content is drawn in its own coordinates (0, 0, contentWidth,
 * contentHeight) through matrix. While active, a border, the delete icon (top left) and the
 * scale/rotate handle (bottom right) are drawn over it.
 */
abstract class DiyLayer(val config: MakeConfig) {

    val matrix = Matrix()
    protected var selected = false
    private var placed = false
    private var dragHandle = false
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    abstract val contentWidth: Int
    abstract val contentHeight: Int

    protected abstract fun drawContent(canvas: Canvas)

    fun setActive(active: Boolean) {
        selected = active
    }

    /**
     * The first bounds place the content in the middle, scaled to fit half of them.
     */
    fun updateBounds(bounds: RectF) {
        if (placed || bounds.isEmpty || contentWidth <= 0 || contentHeight <= 0) return
        placed = true
        val scale = minOf(bounds.width() / 2 / contentWidth, bounds.height() / 2 / contentHeight)
        matrix.setScale(scale, scale)
        matrix.postTranslate(bounds.centerX() - contentWidth * scale / 2, bounds.centerY() - contentHeight * scale / 2)
    }

    fun draw(canvas: Canvas) {
        if (!placed) updateBounds(config.bounds)
        canvas.save()
        canvas.concat(matrix)
        drawContent(canvas)
        canvas.restore()
        if (!selected) return
        val pts = corners()
        borderPaint.color = config.borderColor
        borderPaint.strokeWidth = config.borderWidth
        for (i in 0 until 4) {
            val j = (i + 1) % 4
            canvas.drawLine(pts[i * 2], pts[i * 2 + 1], pts[j * 2], pts[j * 2 + 1], borderPaint)
        }
        config.deleteBitmap?.let { drawIcon(canvas, it, pts[0], pts[1]) }
        config.handleBitmap?.let { drawIcon(canvas, it, pts[4], pts[5]) }
    }

    /**
     * True when the touch hits the content or, on the active layer, one of its icons.
     */
    fun onDown(event: MotionEvent): Boolean {
        val pts = corners()
        dragHandle = selected && hitIcon(config.handleBitmap, pts[4], pts[5], event.x, event.y)
        if (dragHandle || (selected && hitIcon(config.deleteBitmap, pts[0], pts[1], event.x, event.y))) return true
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val p = floatArrayOf(event.x, event.y)
        inverse.mapPoints(p)
        return p[0] in 0f..contentWidth.toFloat() && p[1] in 0f..contentHeight.toFloat()
    }

    /**
     * Dragging the handle scales and rotates around the centre; any other drag moves the layer.
     */
    fun scroll(event: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (!dragHandle) {
            matrix.postTranslate(-distanceX, -distanceY)
            return true
        }
        val pts = corners()
        val cx = (pts[0] + pts[4]) / 2
        val cy = (pts[1] + pts[5]) / 2
        val fromX = event.x + distanceX - cx
        val fromY = event.y + distanceY - cy
        val toX = event.x - cx
        val toY = event.y - cy
        val from = hypot(fromX, fromY)
        if (from > 0f) {
            val factor = hypot(toX, toY) / from
            matrix.postScale(factor, factor, cx, cy)
        }
        val angle = Math.toDegrees(atan2(toY, toX).toDouble() - atan2(fromY, fromX).toDouble()).toFloat()
        matrix.postRotate(angle, cx, cy)
        return true
    }

    /**
     * A tap on the delete icon asks the view, through the config, to remove this layer.
     */
    fun onSingleTap(event: MotionEvent) {
        val pts = corners()
        if (selected && hitIcon(config.deleteBitmap, pts[0], pts[1], event.x, event.y)) {
            config.requestDelete()
        }
    }

    // Corners on screen, clockwise from the top left, as x,y pairs.
    private fun corners(): FloatArray {
        val w = contentWidth.toFloat()
        val h = contentHeight.toFloat()
        val pts = floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h)
        matrix.mapPoints(pts)
        return pts
    }

    private fun drawIcon(canvas: Canvas, icon: Bitmap, x: Float, y: Float) {
        canvas.drawBitmap(icon, x - icon.width / 2f, y - icon.height / 2f, null)
    }

    private fun hitIcon(icon: Bitmap?, x: Float, y: Float, tx: Float, ty: Float): Boolean {
        if (icon == null) return false
        return hypot(tx - x, ty - y) <= maxOf(icon.width, icon.height) * 0.75f
    }
}
