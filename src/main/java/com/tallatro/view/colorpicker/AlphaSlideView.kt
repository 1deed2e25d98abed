package com.tallatro.view.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import app.listener.PageListener
import kotlin.math.roundToInt

/** A [SlideView] that picks an alpha (0 to 255) over a bar fading into the mask colour. */
class AlphaSlideView constructor(
    context: Context, attrs: AttributeSet
) : SlideView(context, attrs, 0) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var gradient: LinearGradient? = null
    private var maskColor = Color.BLACK
    private var alphaListener: PageListener? = null

    val currentAlpha: Int
        get() = (ratio * 255).roundToInt()

    init {
        setRatio(1f)
    }

    /** The colour whose alpha is picked; the bar fades from transparent into it. */
    fun setMaskColor(color: Int) {
        maskColor = color
        updateGradient()
        invalidate()
    }

    fun setOnAlphaChangedListener(listener: PageListener) {
        alphaListener = listener
    }

    override fun drawContent(canvas: Canvas) {
        paint.shader = gradient
        canvas.drawRoundRect(contentRectF, 20f, 20f, paint)
        paint.shader = null
    }

    override fun updateGradient() {
        val opaque = Color.rgb(Color.red(maskColor), Color.green(maskColor), Color.blue(maskColor))
        gradient = LinearGradient(
            contentRectF.left, contentRectF.top, contentRectF.right, contentRectF.top,
            opaque and 0x00ffffff, opaque, Shader.TileMode.CLAMP
        )
    }

    override fun onProgress(progress: Float) {
        alphaListener?.onPageSelected(currentAlpha)
    }

    override fun onRelease(progress: Float) {
        alphaListener?.onDismiss()
    }
}
