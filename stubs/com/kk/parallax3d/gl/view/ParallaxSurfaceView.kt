// Stand-in for the 3D parallax renderer's view (com.kk.parallax3d.gl.view): draws the layers with a small offset from the device's tilt, on a plain View.
package com.kk.parallax3d.gl.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.kk.parallax3d.gl.ParallaxScene
import com.kk.parallax3d.gl.TiltSensor
import com.kk.parallax3d.model.Parallax

open class ParallaxSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val scene = ParallaxScene(context)
    private val tiltSensor = TiltSensor(context) { x, y ->
        tiltX = x
        tiltY = y
        invalidate()
    }
    private var tiltX = 0f
    private var tiltY = 0f
    private var onLoadStart: (() -> Unit)? = null
    private var onLoadEnd: (() -> Unit)? = null
    private var onLoadError: (() -> Unit)? = null

    fun setOnLoadStart(action: (() -> Unit)?) {
        onLoadStart = action
    }

    fun setOnLoadEnd(action: (() -> Unit)?) {
        onLoadEnd = action
    }

    fun setOnLoadError(action: (() -> Unit)?) {
        onLoadError = action
    }

    /** Loads the layers, unless this same parallax is already shown. */
    fun setParallax(parallax: Parallax) {
        if (parallax == scene.parallax) return
        onLoadStart?.invoke()
        scene.load(parallax) { success ->
            if (success) onLoadEnd?.invoke() else onLoadError?.invoke()
            invalidate()
        }
    }

    /** Starts following the tilt. */
    fun onResume() {
        tiltSensor.start()
    }

    fun onPause() {
        tiltSensor.stop()
    }

    /** Stops following the tilt and frees the layers. */
    open fun release() {
        releaseSurface()
    }

    fun releaseSurface() {
        tiltSensor.stop()
        scene.release()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (scene.parallax != null) scene.draw(canvas, width, height, tiltX, tiltY)
    }

    override fun onDetachedFromWindow() {
        tiltSensor.stop()
        super.onDetachedFromWindow()
    }
}
