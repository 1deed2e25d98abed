/*
 * Draws one line of text through a Matrix. Its outline is the measured text bounds widened by
 * padding, not the glyph box itself. updateTextBounds must run before points or the safe-zone
 * check in translate mean anything, and fitToBounds does this.
 */
package sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.util.AppUtils

class TextSticker(
    var text: String,
    textSize: Float,
    private val padding: Float,
    private val safeZone: RectF
) : Sticker {
    /**
     * After changing text or paint.textSize, call updateTextBounds and then updatePoints to keep
     * the outline matching the drawn text without resetting the transform.
     */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        this.textSize = textSize
        typeface = null
    }

    private val matrix = Matrix()
    private val savedMatrix = Matrix()
    private val mappedPoints = FloatArray(8)
    private val textBounds = FloatArray(8)
    override val isVisible = true
    /**
     * Only gates drawing: when set and recycled, draw does nothing; the text itself never uses it.
     */
    var bitmap: Bitmap? = null

    private val points = FloatArray(8)

    override fun scale(factor: Float) {
        matrix.postScale(factor, factor, points[0], points[1])
        updatePoints()
    }

    override fun rotate(angle: Float, px: Float, py: Float) {
        matrix.postRotate(angle, px, py)
        updatePoints()
    }

    override fun translate(dx: Float, dy: Float) {
        savedMatrix.set(matrix)
        savedMatrix.postTranslate(dx, dy)
        savedMatrix.mapPoints(mappedPoints, textBounds)
        val boundsRect = AppUtils.rectFromPoints(mappedPoints)
        if (RectF.intersects(boundsRect, safeZone)) {
            matrix.postTranslate(dx, dy)
            updatePoints()
        }
    }

    override fun fitToBounds(width: Int, height: Int) {
        matrix.reset()
        updateTextBounds()
        // Centers the padded box. Example: width 1080 with box left -10 and right 210 gives a
        // center of 100, so dx = 540 - 100 = 440; the vertical offset uses the top at index 3 and
        // the bottom at index 5.
        matrix.postTranslate(
            width * 0.5f - (textBounds[0] + textBounds[2]) / 2f,
            height * 0.5f - (textBounds[3] + textBounds[5]) / 2f
        )
        updatePoints()
    }

    fun updatePoints() = matrix.mapPoints(points, textBounds)

    override fun getPoints(): FloatArray = points

    override fun draw(canvas: Canvas) {
        bitmap?.let {
            if (it.isRecycled) {
                return
            }
        }
        val saveCount = canvas.save()
        canvas.concat(matrix)
        try {
            // Drawn with its baseline at the origin, matching getTextBounds, which reports
            // rect.top as negative above the baseline.
            canvas.drawText(text, 0f, 0f, paint)
        } finally {
            // Restores the canvas even if drawing throws, so this matrix never leaks into later
            // drawing.
            canvas.restoreToCount(saveCount)
        }
    }

    fun updateTextBounds() {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        // Corners follow Sticker's order: top-left, top-right, bottom-right, bottom-left.
        textBounds[0] = rect.left - padding
        textBounds[1] = rect.top - padding
        textBounds[2] = rect.right + padding
        textBounds[3] = rect.top - padding
        textBounds[4] = rect.right + padding
        textBounds[5] = rect.bottom + padding
        textBounds[6] = rect.left - padding
        textBounds[7] = rect.bottom + padding
    }
}
