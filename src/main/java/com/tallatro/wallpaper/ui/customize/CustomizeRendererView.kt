/*
 * Hosts a physics scene, driven by the tilt sensor, whose bodies come from an element provider
 * that loads the current boxElements. loadElements needs boxElements set first: it installs a
 * fresh scene as renderer, and the provider's listener later swaps the bodies (and, for image
 * results, the background) before firing onLoadEnd. On error, onLoadError fires and reset tears
 * down the renderer, clears boxElements and cancels any pending load through elementLoader. start
 * fires onLoadStart only while no renderer exists.
 */
package com.tallatro.wallpaper.ui.customize

import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.util.AttributeSet
import com.tallatro.jbox2d.BoxElements
import com.tallatro.jbox2d.DrawableElement
import com.tallatro.jbox2d.RendererView
import app.physics2.ElementsListener
import app.physics2.OnlineElementsProvider as ElementsProvider
import app.physics2.PhysicsScene
import app.physics2.TiltSensorListener

class CustomizeRendererView(context: Context, attrs: AttributeSet?) :
    RendererView(context, attrs) {

    var boxElements: BoxElements? = null

    /**
     * Holds the shared elementsLoader only while a load is active, so reset can cancel that load
     * and then drop the reference.
     */
    private var elementLoader: ElementsProvider? = null
    val elementsLoader: ElementsProvider = ElementsProvider(1f)

    override fun loadElements() {
        // Without boxElements no scene is built, and renderer stays as it was.
        val boxElement = boxElements ?: return
        val scene = PhysicsScene(TiltSensorListener(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager))
        scene.resize(width, height)
        this.renderer = scene
        elementsLoader.listener = object : ElementsListener {
            override fun onElements(elements: List<DrawableElement>) {
                (renderer as? PhysicsScene)?.let {
                    it.clearBodies()
                    it.addElements(elements)
                }
                onLoadEnd?.invoke()
            }

            override fun onImage(background: Drawable, elements: List<DrawableElement>) {
                (renderer as? PhysicsScene)?.let {
                    it.setBackground(background)
                    it.clearBodies()
                    it.addElements(elements)
                }
                onLoadEnd?.invoke()
            }

            override fun onError(e: Throwable) {
                onLoadError?.invoke()
                // Because reset clears boxElements, later loadElements calls return early until a
                // new value is assigned.
                reset()
            }
        }
        elementsLoader.start(context, boxElement)
        elementLoader = elementsLoader
    }

    fun reset() {
        renderer?.destroy()
        renderer = null

        running = false
        boxElements = null
        elementLoader?.apply {
            cancelPending()
            elementLoader = null
        }
    }

    override fun start() {
        if (running) {
            return
        }
        if (renderer == null) {
            onLoadStart?.invoke()
        }
        super.start()
    }

    var onLoadStart: (() -> Unit)? = null
    var onLoadEnd: (() -> Unit)? = null
    var onLoadError: (() -> Unit)? = null
}
