/*
 * Dims everything outside a given shape path after scaling that shape to fit the view.
 * setShapePath copies the path and fits it at once if layout has already measured the view;
 * otherwise onLayout fits it later, and an empty shapeBounds marks a shape as not yet fitted.
 * Fitting scales, places and shifts the path, then reports it to the listener.
 */
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.yalantis.ucrop.callback.CropPathChangeListener
import kotlin.math.max
import kotlin.math.min

class ShapeOverlayView(context: Context, attrs: AttributeSet?): View(context, attrs, 0) {

    var dimmedColor = resources.getColor(R.color.ucrop_color_default_dimmed)
    var cropPathChangeListener: CropPathChangeListener? = null

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val shapePath = Path()

    private val shapeBounds = RectF()
    private val shapeMatrix = Matrix()
    private val tempBounds = RectF()
    private var viewWidth = 0
    private var viewHeight = 0
    private var centerX = 0

    private fun fitShapeToView() {
        shapePath.computeBounds(shapeBounds, false)
        // The longest side of the shape fills the shorter side of the view: a 200×100 shape in a
        // 1000×800 view gets scale 4 and is moved down by (800 − 400) / 2 = 200 plus the top
        // padding.
        val scale = min(viewWidth, viewHeight) / max(shapeBounds.width(), shapeBounds.height())
        shapeMatrix.postScale(scale, scale)
        shapeMatrix.postTranslate(   paddingLeft.toFloat(), paddingTop + (viewHeight - shapeBounds.height() * scale) / 2)
        shapePath.transform(shapeMatrix)
        centerX = (width - paddingLeft - paddingRight) / 2
        val centerY = (height - paddingTop - paddingBottom) / 2
        shapePath.computeBounds(tempBounds, false)
        val dx: Float = centerX - tempBounds.width() / 2
        shapePath.offset(dx, 0f)
        cropPathChangeListener?.onCropPathChanged(shapePath)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom

        centerX = width / 2
        val centerY = height / 2
        if (!shapePath.isEmpty) {
            canvas?.save()
            canvas?.clipPath(shapePath, Region.Op.DIFFERENCE)
            canvas?.drawColor(dimmedColor)
            canvas?.restore()
        }
        if (!shapePath.isEmpty) {
            canvas?.drawPath(shapePath, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            viewWidth = right - left - paddingLeft - paddingRight
            viewHeight = bottom - top - paddingTop - paddingBottom
        }
        // Fits only while shapeBounds is empty, so a shape is fitted once per setShapePath, not on
        // every layout pass.
        if (shapeBounds.isEmpty && !shapePath.isEmpty) {
            fitShapeToView()
        }
    }


    fun setShapePath(path: Path) {
        // Clearing the bounds and matrix first makes the fit start from the untransformed path and
        // tells onLayout that fitting is still pending.
        shapePath.reset()
        shapeBounds.setEmpty()
        tempBounds.setEmpty()
        shapeMatrix.reset()
        shapePath.set(path)
        if (viewWidth != 0) {
            fitShapeToView()
        }
        postInvalidate()
    }

}
