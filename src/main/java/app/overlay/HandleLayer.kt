/*
 * Puts move, rotate and scale handles on an outlined layer and turns touches into transforms of
 * the wrapped layer. hitTest picks a handle and sets its flag, onScroll reads the flags to scale,
 * rotate or translate, handleRelease reports the outcome, and reset clears the flags. The handles
 * sit on the first three corners from getPoints: indices 0-1 for move, 2-3 for rotate, 4-5 for
 * scale.
 */
package app.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.MotionEvent
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class HandleLayer(
    layer: OutlineLayer,
    val moveHandle: Bitmap?,
    val rotateHandle: Bitmap?,
    val scaleHandle: Bitmap?,
    val onConfirm: () -> Unit,
    val onCancel: (() -> Unit)?
) : LayerWrapper(layer), TouchLayer {
    
    /**
     * Set by hitTest and cleared only by reset, so callers must call reset between gestures.
     */
    var scaleActive = false
    var rotateActive = false
    var moveActive = false
    
    override fun hitTest(x: Float, y: Float): Boolean {
        val points = getPoints()
        var hit = false
        
        // Handles are checked scale first, then rotate, then move, so where touch areas overlap
        // the earlier handle wins.
        if (hitHandle(points[4], points[5], scaleHandle, x, y)) {
            scaleActive = true
            hit = true
        }
        
        else if (hitHandle(points[2], points[3], rotateHandle, x, y)) {
            rotateActive = true
            hit = true
        }
        
        else if (hitHandle(points[0], points[1], moveHandle, x, y)) {
            moveActive = true
            hit = true
        }
        
        // Returns true while any flag from an earlier hit is still set, even if this point misses
        // every handle.
        return hit || scaleActive || rotateActive || moveActive
    }
    
    override fun reset() {
        scaleActive = false
        rotateActive = false
        moveActive = false
    }
    
    override fun handleRelease(): Boolean {
        
        // Only a gesture that started on the move handle confirms; any other release calls
        // onCancel when it is given.
        if(moveActive) onConfirm()
        
        else onCancel?.invoke()
        
        return moveActive
    }
    
    // The touch area reaches 0.75 of the handle's size on each side of its centre
    fun hitHandle(hx: Float, hy: Float, handle: Bitmap?, x: Float, y: Float): Boolean {
        if (handle == null) return false
        val w = handle.width * 0.75f
        val h = handle.height * 0.75f
        val r = RectF(hx - w, hy - h, hx + w, hy + h)
        return r.contains(x, y)
    }
    
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, dx: Float, dy: Float) {
        if (scaleActive) {
            val pts = getPoints()
            // The factor is the finger's distance from corner 0 divided by the scale corner's
            // distance from corner 0; e.g. corner 0 at (0,0), scale corner at (100,0) and finger
            // at (150,0) give 1.5, applied on each event against the already-scaled corners.
            val prevRadius = sqrt((pts[4] - pts[0]).toDouble().pow(2.0).toFloat() + (pts[5] - pts[1]).toDouble().pow(2.0).toFloat())
            val newRadius = sqrt((pts[0] - e2.x).toDouble().pow(2.0).toFloat() + (pts[1] - e2.y).toDouble().pow(2.0).toFloat())
            
            interactive.scale(newRadius / prevRadius)
        }
        
        else if (rotateActive) {
            
            val pts = getPoints()
            // The pivot is the midpoint of corners 0 and 4.
            val centerX = (pts[0] + pts[4]) / 2f
            val centerY = (pts[1] + pts[5]) / 2f
            val x1 = pts[2]
            val y1 = pts[3]
            val x2 = e2.x
            val y2 = e2.y
            
            val angle1 = Math.toDegrees(atan2((centerY - y1).toDouble(), (centerX - x1).toDouble())).toFloat()
            val angle2 = Math.toDegrees(atan2((centerY - y2).toDouble(), (centerX - x2).toDouble())).toFloat()
            // The step is the finger's angle around the pivot minus the rotate corner's angle,
            // applied incrementally on each event.
            var rotation = angle2 % 360f - angle1 % 360f
            
            // Keep the rotation step within -180..180 degrees
            if (rotation < -180f) {
                // E.g. the rotate corner at 170 degrees and the finger at -170 give -340, which
                // becomes 20.
                rotation += 360f
            }
            
            else if (rotation > 180f) {
                rotation -= 360f
            }
            
            interactive.rotate(rotation, centerX, centerY)
        }
        
        else {
            // With no handle active the drag moves the layer; GestureDetector passes dx and dy as
            // previous minus current position, hence the negation.
            interactive.translate(-dx, -dy)
        }
    }
    
    override fun draw(canvas: Canvas) {
        // The layer and its outline are drawn first, then each handle bitmap centred on its
        // corner; a null bitmap is neither drawn nor hit-tested.
        super.draw(canvas)
        val pts = getPoints()
        
        moveHandle?.run { drawHandle(canvas, pts[0], pts[1], this) }
        rotateHandle?.run { drawHandle(canvas, pts[2], pts[3], this) }
        scaleHandle?.run { drawHandle(canvas, pts[4], pts[5], this) }
    }
    
    fun drawHandle(canvas: Canvas, cx: Float, cy: Float, bitmap: Bitmap) {
        val left = cx - bitmap.width * 0.5f
        val top = cy - bitmap.height * 0.5f
        canvas.drawBitmap(bitmap, left, top, null)
    }
}
