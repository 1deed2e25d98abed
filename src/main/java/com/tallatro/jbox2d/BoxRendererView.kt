package com.tallatro.jbox2d

import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.util.AttributeSet
import app.physics2.ElementsListener
import app.physics2.OnlineElementsProvider
import app.physics2.PhysicsScene
import app.physics2.TiltSensorListener

/**
 * Shows a gravity wallpaper: loads the background and element images of [BoxElements], drops the
 * elements into a JBox2D world tilted by the accelerometer and draws it.
 */
open class BoxRendererView(context: Context, attrs: AttributeSet?) : RendererView(context, attrs) {

    private var boxElements: BoxElements? = null
    private var provider: OnlineElementsProvider? = null

    /** Scale of the element images (a small preview shows them smaller). */
    var viewScale = 1f

    var onLoadStart: (() -> Unit)? = null
    var onLoadEnd: (() -> Unit)? = null
    var onLoadError: (() -> Unit)? = null

    fun setBoxElements(elements: BoxElements) {
        if (elements == boxElements) return
        boxElements = elements
        // New elements replace the scene; a running view loads them at once.
        renderer?.destroy()
        renderer = null
        if (running) {
            onLoadStart?.invoke()
            loadElements()
        }
    }

    override fun start() {
        if (running) return
        if (renderer == null && boxElements != null) onLoadStart?.invoke()
        super.start()
    }

    override fun loadElements() {
        val elements = boxElements ?: return
        provider?.cancelPending()
        val scene = PhysicsScene(TiltSensorListener(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager))
        // Before layout the size is 0: onSizeChanged sizes the scene then.
        if (width > 0 && height > 0) scene.resize(width, height)
        provider = OnlineElementsProvider(viewScale).apply {
            listener = object : ElementsListener {
                override fun onImage(background: Drawable, elements: List<DrawableElement>) {
                    scene.setBackground(background)
                    scene.clearBodies()
                    scene.addElements(elements)
                    renderer = scene
                    onLoadEnd?.invoke()
                }

                override fun onElements(elements: List<DrawableElement>) {
                    scene.clearBodies()
                    scene.addElements(elements)
                    onLoadEnd?.invoke()
                }

                override fun onError(t: Throwable) {
                    onLoadError?.invoke()
                }
            }
            start(context, elements)
        }
    }

    open fun release() {
        stop()
        provider?.cancelPending()
        provider = null
        renderer?.destroy()
        renderer = null
    }
}
