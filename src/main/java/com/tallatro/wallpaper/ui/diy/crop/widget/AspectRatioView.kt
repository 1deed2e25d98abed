/*
 * Draws a preview of one crop aspect ratio as a label centered in the view together with an
 * outline. setAspectRatio picks one of three drawing modes from the ratio's title. "Free" draws
 * corner brackets with diagonals, "Origin" draws a full border with two diagonals, and any other
 * title draws a rectangle of that ratio fitted into the view, with optional square corner handles.
 * onSizeChanged and setAspectRatio both recompute cropRect through updateCropRect, and onDraw
 * combines it with the measured label bounds. The isSelected state chooses between the two colors.
 */
package com.tallatro.wallpaper.ui.diy.crop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import compat.ColorUtils
import app.diy.crop.AspectRatio
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.util.Locale

class AspectRatioView @JvmOverloads constructor(context: Context,attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * The gap left above and below the label where the fitted rectangle's outline would otherwise
     * cross it.
     */
    private val textGap = context.resources.getDimensionPixelSize(R.dimen.ucrop_aspect_ratio_rect_text_gap)
    private val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.ucrop_aspect_ratio_rect_thickness)
    /**
     * Side length of each corner handle; half of it is also inset from cropRect so the handles
     * stay inside the view.
     */
    private val capSize = context.resources.getDimensionPixelSize(R.dimen.crop_aspect_ratio_rect_cap_size)

    private var viewWidth = 0
    private var viewHeight = 0
    private var centerX = 0
    private var centerY = 0
    /**
     * Read only by the fitted-rectangle mode; "Free" and "Origin" ignore it.
     */
    var showCornerHandles = false

    private val defaultColor = ColorUtils.getColor(context, R.color.crop_aspect_ratio_rect_color)
    private val selectedColor = ColorUtils.getColor(context, R.color.crop_aspect_ratio_fill_color)

    private val cropRect = Rect()
    private val textBounds = Rect()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var aspectX = 1
    private var aspectY = 1
    private var ratioLabel = String.format(Locale.US, "%d:%d", aspectX, aspectY)
    /**
     * Mode 1 is "Free", mode 2 is "Origin", and -1 is the fitted rectangle, which is also the
     * initial mode.
     */
    private var drawMode = -1
    /**
     * The ratio's title, or "x:y" when the title is null.
     */
    var reportContent = "Origin"
        private set

    init {
        paint.textSize = context.resources.getDimensionPixelSize(R.dimen.ucrop_aspect_ratio_text_size).toFloat()
    }

    /**
     * Finds the largest width and height with the current ratio that fit the view, centers them,
     * and insets them by half the stroke plus half the cap. For a 300×200 view, 1.5 > 1 for ratio
     * 1.0 gives 200×200, while ratio 2.0 gives 300×150. A ratio of 0 fills the whole view.
     */
    private fun updateCropRect() {
        val aspect = getAspectRatio()
        var w: Int
        var h: Int

        if (aspect == 0f) {
            w = viewWidth
            h = viewHeight
        } else {
            // The float conversion avoids integer division when comparing the view's own ratio
            // with the target.
            if (viewWidth / viewHeight.toFloat() > aspect) {
                h = viewHeight
                w = (h * aspect).toInt()
            } else {
                w = viewWidth
                h = (w / aspect).toInt()
            }
        }

        val halfStroke = strokeWidth / 2
        val halfCap = capSize / 2
        cropRect.apply {
            val halfW = w / 2
            val halfH = h / 2
            set(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH)
            // With a stroke of 4 and a cap of 8, each side moves in by 2 + 4 = 6, so 300×150
            // becomes 288×138.
            inset(halfStroke + halfCap, halfStroke + halfCap)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        paint.color = if (isSelected) selectedColor else defaultColor
        paint.strokeWidth = 0f

        // Centers the label. For a 100 px tall view and text bounds from -20 to 4, y = (24 + 100)
        // / 2 - 4 = 58, so the glyph box spans 38..62 around the middle line of 50.
        paint.getTextBounds(ratioLabel, 0, ratioLabel.length, textBounds)
        val textStartX = (viewWidth - textBounds.width()) / 2.0f - textBounds.left
        val textStartY = (textBounds.height() + viewHeight) / 2.0f - textBounds.bottom
        canvas.drawText(ratioLabel, textStartX, textStartY, paint)
        // Moves textBounds into view coordinates so the containment test and the clips below use
        // the label's real position.
        textBounds.offset(textStartX.toInt(), textStartY.toInt())

        when (drawMode) {
            1 -> {
                paint.strokeWidth = strokeWidth.toFloat()
                // Edge lines are shifted half a stroke inward so the view bounds do not cut them
                // off.
                val halfStroke = strokeWidth / 2f
                val w = width.toFloat()
                val h = height.toFloat()
                // Each corner arm and each diagonal spans a third of the width; the same value is
                // also used along the vertical edges.
                val horiGap = w / 3.0
                canvas.drawLine(0f, halfStroke, horiGap.toFloat(), halfStroke, paint)
                canvas.drawLine(halfStroke, 0f, halfStroke, horiGap.toFloat(), paint)
                canvas.drawLine(halfStroke, (horiGap * 2).toFloat(), halfStroke, h, paint)
                canvas.drawLine(0f, h - halfStroke, horiGap.toFloat(), h - halfStroke, paint)
                canvas.drawLine((horiGap * 2).toFloat(), h - halfStroke, w, h - halfStroke, paint)
                canvas.drawLine(w - halfStroke, h, w - halfStroke, (horiGap * 2).toFloat(), paint)
                canvas.drawLine(w - halfStroke, 0f, w - halfStroke, horiGap.toFloat(), paint)
                canvas.drawLine((horiGap * 2).toFloat(), halfStroke, w, halfStroke, paint)
                canvas.drawLine(0f, 0f, horiGap.toFloat(), horiGap.toFloat(), paint)
                canvas.drawLine(0f, h, horiGap.toFloat(), (horiGap * 2).toFloat(), paint)
                canvas.drawLine(w, h, (horiGap * 2).toFloat(), (horiGap * 2).toFloat(), paint)
                canvas.drawLine(w, 0f, (horiGap * 2).toFloat(), horiGap.toFloat(), paint)
            }

            2 -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth.toFloat()
                val halfStroke = strokeWidth / 2f
                val w = width.toFloat()
                val h = height.toFloat()
                // Full border inset by half a stroke, plus diagonals from the top-left and
                // bottom-right corners toward the inner thirds.
                canvas.drawRect(halfStroke, halfStroke, w - halfStroke, h - halfStroke, paint)
                val horiGap = w / 3.0
                canvas.drawLine(0f, 0f, horiGap.toFloat(), horiGap.toFloat(), paint)
                canvas.drawLine(w, h, (horiGap * 2).toFloat(), (horiGap * 2).toFloat(), paint)
            }

            else -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth.toFloat()
                // When the label lies wholly inside the rectangle, the outline is drawn once.
                // Otherwise it is drawn twice, clipped above and below the label with textGap
                // margins, which leaves a horizontal gap across the label's band.
                if (cropRect.contains(textBounds)) {
                    canvas.drawRect(cropRect, paint)
                } else {
                    canvas.save()
                    canvas.clipRect(0, 0, viewWidth, textBounds.top - textGap)
                    canvas.drawRect(cropRect, paint)
                    canvas.restore()

                    canvas.save()
                    canvas.clipRect(0, textBounds.bottom + textGap, viewWidth, viewHeight)
                    canvas.drawRect(cropRect, paint)
                    canvas.restore()
                }

                // Draws capSize squares centered on the four corners of cropRect; these stay
                // inside the view only because of the inset in updateCropRect.
                if (showCornerHandles) {
                    paint.style = Paint.Style.FILL
                    // Handles always use the default color, even when the view is selected.
                    paint.color = defaultColor
                    paint.strokeWidth = 0f
                    val cropLeft = cropRect.left.toFloat()
                    val cropTop = cropRect.top.toFloat()
                    val cropRight = cropRect.right.toFloat()
                    val cropBottom = cropRect.bottom.toFloat()
                    val capSize2 = capSize / 2f
                    val a1 = cropLeft - capSize2
                    val a2 = cropLeft + capSize2
                    val b1 = cropTop - capSize2
                    val b2 = cropTop + capSize2
                    val c1 = cropRight - capSize2
                    val c2 = cropRight + capSize2
                    val d1 = cropBottom - capSize2
                    val d2 = cropBottom + capSize2
                    canvas.drawRect(a1, b1, a2, b2, paint)
                    canvas.drawRect(c1, b1, c2, b2, paint)
                    canvas.drawRect(a1, d1, a2, d2, paint)
                    canvas.drawRect(c1, d1, c2, d2, paint)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        centerX = w / 2
        centerY = h / 2

        updateCropRect()
    }

    /**
     * For a ratio titled null with values 16 and 9, the label becomes "16:9", the mode becomes -1,
     * and reportContent becomes "16:9". The titles "Free" and "Origin" replace the label with the
     * title.
     */
    fun setAspectRatio(aspectRatio: AspectRatio) {
        aspectX = aspectRatio.aspectRatioX
        aspectY = aspectRatio.aspectRatioY

        when (aspectRatio.aspectRatioTitle) {
            "Free" -> {
                drawMode = 1
                ratioLabel = "Free"
            }
            "Origin" -> {
                drawMode = 2
                ratioLabel = "Origin"
            }
            else -> {
                drawMode = -1
                ratioLabel = String.format(Locale.US, "%d:%d", aspectX, aspectY)
            }
        }

        reportContent = aspectRatio.aspectRatioTitle ?: String.format(Locale.US, "%d:%d", aspectX, aspectY)
        updateCropRect()
        // Requests a redraw in a way that also works from a non-UI thread.
        postInvalidate()
    }

    /**
     * For 3:4 this returns 0.75; any zero or negative part returns 0, which updateCropRect treats
     * as filling the view.
     */
    fun getAspectRatio() = if (aspectX > 0 && aspectY > 0) aspectX / aspectY.toFloat() else 0f

    /**
     * Applies to every stroke this view draws, such as a dashed outline.
     */
    fun setPathEffect(pathEffect: PathEffect) {
        paint.pathEffect = pathEffect
    }
}
