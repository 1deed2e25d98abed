/*
 * Lets the user draw a freehand crop outline with one finger, clips it to the image, and hands the
 * result to a listener. A one-finger gesture builds cropPath from down through move to up; on up
 * the path is closed, intersected with the image outline, kept only if large enough, and then
 * animated to the view center by AutoCenterTask. A second finger cancels the drawing and forwards
 * the whole gesture to the listener.
 */
package com.yalantis.ucrop.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.yalantis.ucrop.callback.CropPathChangeListener
import crop.PathStateChangedListener
import geometry.PathUtils
import java.lang.ref.WeakReference
import kotlin.math.min

class PathOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Dimmed color for what's outside the crop area.
     */
    var dimmedColor = ContextCompat.getColor(context, R.color.ucrop_color_default_dimmed)

    /**
     * Path in view coordinates; empty means no outline exists, which both onTouchEvent and onDraw
     * test.
     */
    val cropPath = Path()

    val imagePath = Path()

    val pathBounds = RectF()

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Points handed to PathUtils.fillFromPoints to build imagePath, which clips each finished
     * outline.
     */
    var imageBounds = FloatArray(0)
    var imageAngle = 0f

    /**
     * Copy of the last ACTION_DOWN, kept so it can be replayed to the listener if a second finger
     * turns the gesture into multi-touch; this view owns and recycles it.
     */
    private var pendingDownEvent: MotionEvent? = null
    var cropPathChangeListener: CropPathChangeListener? = null
    var pathStateChangedListener: PathStateChangedListener? = null

    var isPathCompleted = false
        private set
    var isDrawPathMode = true

    private var isMultiTouch = false

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_path_stoke_width)
            .toFloat()
        paint.color = Color.WHITE
        paint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
    }


    private fun changeDrawPathMode(drawPathMode: Boolean) {
        this.isDrawPathMode = drawPathMode
        pathStateChangedListener?.onDrawPathModeChanged()
    }

    /**
     * Completing a path also leaves draw mode, so later touches are ignored until resetPath or
     * toggleDrawPathMode turns it back on.
     */
    private fun changePathCompleted(pathCompleted: Boolean) {
        isPathCompleted = pathCompleted
        pathStateChangedListener?.onPathCompletedChanged()
        if (isPathCompleted) changeDrawPathMode(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Outside draw mode, touches are declined unless a multi-touch gesture is already being
        // forwarded.
        if (!isDrawPathMode && !isMultiTouch) {
            return false
        }
        // The first event with two or more pointers discards the partial outline and replays the
        // saved down event, so the listener sees the gesture from its start.
        if (!isMultiTouch && event.pointerCount >= 2) {
            isMultiTouch = true
            changeDrawPathMode(false)
            cropPath.reset()
            postInvalidate()
            pendingDownEvent?.also {
                cropPathChangeListener?.onMultiTouchEvent(it)
                it.recycle()
                pendingDownEvent = null
            }
        }
        // Every multi-touch event goes to the listener and returns false; draw mode comes back
        // only on ACTION_UP.
        if (isMultiTouch) {
            cropPathChangeListener?.onMultiTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                isMultiTouch = false
                changeDrawPathMode(true)
            }
            return false
        }
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            pendingDownEvent?.recycle()
            pendingDownEvent = null
        }
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pendingDownEvent?.recycle()
                pendingDownEvent = MotionEvent.obtain(event)
                // A down event starts a new outline only when none exists; otherwise it falls
                // through to super.
                if (cropPath.isEmpty) {
                    cropPath.moveTo(x, y)
                    changePathCompleted(false)
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isPathCompleted && !cropPath.isEmpty) {
                    cropPath.lineTo(x, y)
                    postInvalidate()
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!isPathCompleted && !cropPath.isEmpty) {
                    cropPath.lineTo(x, y)
                    cropPath.close()
                    PathUtils.fillFromPoints(imagePath, imageBounds)
                    cropPath.op(imagePath, Path.Op.INTERSECT)
                    cropPath.computeBounds(pathBounds, true)
                    // The outline is dropped only when both sides are under minCropSize, so a long
                    // thin stroke survives; at density 3 minCropSize is 30 px, and a 20×40 px
                    // result is kept.
                    if (pathBounds.width() < minCropSize && pathBounds.height() < minCropSize) {
                        cropPath.reset()
                    } else {
                        changePathCompleted(true)
                    }
                    postInvalidate()
                    cropPathChangeListener?.onCropPathChanged(cropPath)
                    if (isPathCompleted) {
                        postDelayed(AutoCenterTask(this), 300)
                    }
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropPath.isEmpty) return

        // The outside of the path is dimmed only once it is complete; while drawing, just the
        // dashed stroke and its bounding box are shown.
        if (isPathCompleted) {
            canvas.save()
            canvas.clipPath(cropPath, Region.Op.DIFFERENCE)
            canvas.drawColor(dimmedColor)
            canvas.restore()
        }

        canvas.drawPath(cropPath, paint)

        cropPath.computeBounds(pathBounds, true)

        canvas.drawRect(pathBounds, paint)
    }

    /**
     * Switches between drawing a path and not drawing one.
     */
    fun toggleDrawPathMode() {
        changeDrawPathMode(!isDrawPathMode)
    }

    fun resetPath() {
        cropPath.reset()
        changePathCompleted(false)
        changeDrawPathMode(true)
        postInvalidate()
        cropPathChangeListener?.onCropPathChanged(cropPath)
    }

    /**
     * Moves the completed crop path to the center of the view over [durationMs].
     */
    class AutoCenterTask(pathOverlayView: PathOverlayView): Runnable {

        /**
         * A weak reference lets the view be collected while the task is still posted; run stops
         * once the view is gone.
         */
        private val pathOverlayView = WeakReference(pathOverlayView)

        private val durationMs = 300f
        private var startTimeMs = 0L

        private val pathRect = RectF()
        private var pathCenterX = 0f
        private var pathCenterY = 0f
        private var offsetX = 0f
        private var offsetY = 0f

        private val pathMatrix = Matrix()
        override fun run() {
            val pathOverlayView = this.pathOverlayView.get() ?: return
            // The first run fixes the start time, the path's starting center and the total offset
            // to the padded view center.
            if (startTimeMs == 0L) {
                startTimeMs = SystemClock.elapsedRealtime()
                pathOverlayView.cropPath.computeBounds(pathRect, true)
                pathCenterX = pathRect.centerX()
                pathCenterY = pathRect.centerY()
                offsetX = (pathOverlayView.width + pathOverlayView.paddingLeft - pathOverlayView.paddingRight) / 2f - pathCenterX
                offsetY = (pathOverlayView.height + pathOverlayView.paddingTop - pathOverlayView.paddingBottom) / 2f - pathCenterY
            }
            val timeElapsed = (SystemClock.elapsedRealtime() - startTimeMs).toFloat()
            val timeElapsedRate = min(durationMs, timeElapsed)
            val dx = offsetX * timeElapsedRate / durationMs
            val dy = offsetY * timeElapsedRate / durationMs
            val targetCenterX = pathCenterX + dx
            val targetCenterY = pathCenterY + dy
            // Each frame moves the path by the gap between the linear target center and the
            // tracked rect center, so the steps add up to the full offset; with offsetX 90, a
            // frame at 100 ms moves 30 and one at 200 ms moves 30 more.
            val translateX = targetCenterX - pathRect.centerX()
            val translateY = targetCenterY - pathRect.centerY()
            pathRect.offset(translateX, translateY)
            pathMatrix.setTranslate(translateX, translateY)
            pathOverlayView.cropPath.transform(pathMatrix)
            pathOverlayView.postInvalidate()
            pathOverlayView.cropPathChangeListener?.onCropPathMoved(translateX, translateY)
            // Frames repost until 300 ms have passed; the last one reports the final path through
            // onCropPathChanged.
            if (timeElapsedRate < durationMs) {
                pathOverlayView.post(this)
            } else {
                pathOverlayView.cropPathChangeListener?.onCropPathChanged(pathOverlayView.cropPath)
            }
        }

    }

    companion object {

        /**
         * Ten density-independent pixels converted to pixels with the system display metrics.
         */
        val minCropSize = 10 * Resources.getSystem().displayMetrics.density

    }

}
