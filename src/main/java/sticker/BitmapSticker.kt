/*
 * Places a bitmap through one Matrix. fitToBounds sets a base fit inside a frame given as
 * fractions of the target size, and scale, rotate and translate then post-compose onto that fit.
 * After each change, the bitmap's four corners are remapped into points. A translation is kept
 * only when the moved outline still intersects safeZone.
 */
package sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView
import app.util2.Transform
import kotlin.math.max
import kotlin.math.min
import app.util.AppUtils

class BitmapSticker(
    private val bitmap: Bitmap,
    private val scaleType: ImageView.ScaleType,
    private val presetRect: RectF,
    private val safeZone: RectF
) : Sticker {

    /**
     * Maps bitmap pixels to canvas coordinates; draw uses it directly.
     */
    private val matrix = Matrix()
    /**
     * Scratch copy used to test a translation before committing it to matrix.
     */
    private val savedMatrix = Matrix()
    private val boundsPoints = FloatArray(8)
    override val isVisible = true
    /**
     * Bitmap corners in the order top-left, top-right, bottom-right, bottom-left: (0,0), (w,0),
     * (w,h), (0,h).
     */
    private val originalPoints = FloatArray(8).apply {
        for (i in 0 until 8) {
            this[i] = when (i) {
                2, 4 -> bitmap.width.toFloat()
                5, 7 -> bitmap.height.toFloat()
                else -> 0f
            }
        }
    }

    /**
     * Stays all zero until the first transform, so scaling before any fit pivots at the canvas
     * origin.
     */
    private val points = FloatArray(8)

    override fun scale(factor: Float) {
        // Scale around the current top-left corner.
        matrix.postScale(factor, factor, points[0], points[1])
        // The corners are remapped from the untouched originals each time, so errors from earlier
        // steps do not build up in points.
        matrix.mapPoints(points, originalPoints)
    }

    override fun rotate(angle: Float, px: Float, py: Float) {
        matrix.postRotate(angle, px, py)
        matrix.mapPoints(points, originalPoints)
    }

    /**
     * A move whose result no longer intersects safeZone is dropped entirely, not clamped;
     * RectF.intersects uses strict comparisons, so an outline only touching an edge counts as
     * outside.
     */
    override fun translate(dx: Float, dy: Float) {
        savedMatrix.set(matrix)
        savedMatrix.postTranslate(dx, dy)
        savedMatrix.mapPoints(boundsPoints, originalPoints)
        val boundsRect = AppUtils.rectFromPoints(boundsPoints)
        if (RectF.intersects(boundsRect, safeZone)) {
            matrix.postTranslate(dx, dy)
            matrix.mapPoints(points, originalPoints)
        }
    }

    override fun fitToBounds(width: Int, height: Int) {
        val bitmapWidth = bitmap.width.toFloat()
        val bitmapHeight = bitmap.height.toFloat()
        // Example: presetRect (0.1, 0.2, 0.9, 0.6) on a 1000x2000 target gives the frame left 100,
        // top 400, right 900, bottom 1200.
        val left = presetRect.left * width
        val top = presetRect.top * height
        val right = presetRect.right * width
        val bottom = presetRect.bottom * height

        // Other scale types, an empty bitmap or an empty frame fall back to the unscaled bitmap at
        // the frame's top-left.
        val transform = when (scaleType) {
            ImageView.ScaleType.FIT_CENTER -> {
                val frameWidth = right - left
                val frameHeight = bottom - top
                if (bitmapWidth <= 0 || bitmapHeight <= 0 ||
                    frameWidth <= 0 || frameHeight <= 0
                ) {
                    null
                } else {
                    // Example: a 400x200 bitmap in an 800x800 frame gets scale min(2, 4) = 2, is
                    // drawn 800x400, and lands at dx = left and dy = top + 200.
                    val scale = min(frameWidth / bitmapWidth, frameHeight / bitmapHeight)
                    val dx = left + (frameWidth - bitmapWidth * scale) / 2f
                    val dy = top + (frameHeight - bitmapHeight * scale) / 2f
                    Transform(scale, dx, dy)
                }
            }

            ImageView.ScaleType.CENTER_CROP -> {
                val frameWidth = right - left
                val frameHeight = bottom - top
                if (bitmapWidth <= 0 || bitmapHeight <= 0 ||
                    frameWidth <= 0 || frameHeight <= 0
                ) {
                    null
                } else {
                    // With the same sizes the scale is max(2, 4) = 4, giving 1600x800 and dx =
                    // left - 400, so the overflow is split evenly on both sides.
                    val scale = max(frameWidth / bitmapWidth, frameHeight / bitmapHeight)
                    val dx = left + (frameWidth - bitmapWidth * scale) / 2f
                    val dy = top + (frameHeight - bitmapHeight * scale) / 2f
                    Transform(scale, dx, dy)
                }
            }

            ImageView.ScaleType.CENTER_INSIDE -> {
                val frameWidth = right - left
                val frameHeight = bottom - top
                if (bitmapWidth <= 0 || bitmapHeight <= 0 ||
                    frameWidth <= 0 || frameHeight <= 0
                ) {
                    null
                } else {
                    // Never enlarges the bitmap: a 400x200 bitmap in an 800x800 frame keeps scale
                    // 1 and is centered at left + 200, top + 300.
                    val scale = min(1f, min(frameWidth / bitmapWidth, frameHeight / bitmapHeight))
                    val dx = left + (frameWidth - bitmapWidth * scale) / 2f
                    val dy = top + (frameHeight - bitmapHeight * scale) / 2f
                    Transform(scale, dx, dy)
                }
            }

            else -> null
        } ?: Transform(1f, left, top)

        matrix.reset() // fitting again (a new size) discards the earlier fit
        // Scaling comes first, so dx and dy are applied in canvas pixels and are not scaled again.
        matrix.postScale(transform.scale, transform.scale)
        matrix.postTranslate(transform.dx, transform.dy)
        matrix.mapPoints(points, originalPoints)
    }

    /**
     * Returns the live array, not a copy; callers see later changes and share it.
     */
    override fun getPoints(): FloatArray = points

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, matrix, null)
    }
}
