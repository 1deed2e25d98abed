package com.tallatro.jbox2d

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.physics2.SceneRenderer

/**
 * A view that draws a [SceneRenderer] frame by frame while it runs. Subclasses create the renderer
 * in [loadElements], which [start] calls while there is none.
 */
abstract class RendererView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var renderer: SceneRenderer? = null
        set(value) {
            field = value
            // A renderer set after layout gets the current size (onSizeChanged has passed).
            if (value != null && width > 0 && height > 0) value.resize(width, height)
            if (value != null && running) {
                value.start()
                postInvalidateOnAnimation()
            }
        }

    var running = false

    abstract fun loadElements()

    open fun start() {
        if (running) return
        running = true
        val current = renderer
        if (current == null) {
            loadElements()
        } else {
            current.start()
        }
        postInvalidateOnAnimation()
    }

    open fun stop() {
        running = false
        renderer?.stop()
    }

    fun stopRendering() = stop()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        renderer?.resize(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderer?.draw(canvas)
        if (running) postInvalidateOnAnimation()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
