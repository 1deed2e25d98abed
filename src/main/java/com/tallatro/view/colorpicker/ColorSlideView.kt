/*
 * A horizontal slider whose track is drawn as a multi-stop color gradient and which reports the
 * color under the thumb. updateGradient rebuilds the shader from the content rectangle, and
 * drawContent paints it. colorAt maps a 0..1 ratio onto the same color and position arrays, so the
 * reported color matches the drawn one. Drag progress goes to the listener as a color. Release
 * only triggers the listener's onCancel.
 */
package com.tallatro.view.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import app.listener.ProgressListener

/**
 * 支持颜色选择的 [SlideView]。
 *
 */
class ColorSlideView constructor(
    context: Context, attrs: AttributeSet
) : SlideView(context, attrs, 0) {

    /**
     * 渐变样式
     */
    private var gradient: LinearGradient? = null

    /**
     * 颜色变动回调
     */
    private var colorListener: ProgressListener? = null

    /**
     * 渐变颜色
     */
    private val gradientColors = intArrayOf(
        -0x1000000, -0xffd401, -0x16ff01, -0x10000, -0x7100, -0x70100, -0xff00bc, -0xff0023, -0xff2701, -0x1
    )

    /**
     * These are the stop offsets for gradientColors, paired by index. Both arrays must keep the
     * same length, and the offsets must rise from 0 to 1.
     */
    private val gradientPositions = floatArrayOf(
        0f, 0.15f, .3f, .4f, .5f, .6f, .7f, .8f, .9f, 1f
    )

    /**
     *  画笔
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setRatio(1f)
    }

    override fun drawContent(canvas: Canvas) {
        // The shared paint carries the gradient only while the rounded track is drawn, and it is
        // cleared right after.
        paint.shader = gradient
        canvas.drawRoundRect(
            contentRectF,
            20f / 1,
            20f / 1,
            paint
        )
        paint.shader = null

    }

    /**
     * 获取 [ratio] 比例对应的颜色
     */
    private fun colorAt(ratio: Float): Int {
        // Values at or outside 0 and 1 clamp to the end colors. Inside that range, the first stop
        // at or above the ratio picks the segment.
        return when {
            ratio <= 0 -> gradientColors[0]
            ratio >= 1 -> gradientColors[gradientColors.size - 1]
            else -> {
                // Because ratio > 0 and the first offset is 0, the first match is at index 1 or
                // later, so index - 1 never goes below zero.
                gradientPositions.forEachIndexed { index, _ ->
                    if (ratio <= gradientPositions[index]) {
                        val positionStart = gradientPositions[index - 1]
                        val positionEnd = gradientPositions[index]
                        val colorStart = gradientColors[index - 1]
                        val colorEnd = gradientColors[index]
                        // For example, ratio 0.35 matches index 3 (offset 0.4) with start offset
                        // 0.3, giving localRatio 0.05 / 0.1 = 0.5. Each channel is then halfway
                        // between colors 2 and 3, and the +0.5 rounds before toInt. Alpha is
                        // forced to opaque.
                        val localRatio = (ratio - positionStart) / (positionEnd - positionStart)
                        val a = 0xff
                        val r = (Color.red(colorEnd) - Color.red(colorStart)) * localRatio + 0.5 +
                                Color.red(colorStart)
                        val g = (Color.green(colorEnd) - Color.green(colorStart)) * localRatio + 0.5 +
                                Color.green(colorStart)
                        val b = (Color.blue(colorEnd) - Color.blue(colorStart)) * localRatio + 0.5 +
                                Color.blue(colorStart)
                        return Color.argb(a, r.toInt(), g.toInt(), b.toInt())
                    }
                }
                // This is reached only if no offset is at or above the ratio. With the last offset
                // at 1 and ratio < 1, that does not happen.
                Color.WHITE
            }
        }
    }

    /**
     * The gradient runs along the top edge from left to right, so it varies only horizontally.
     * CLAMP holds the end colors beyond the rectangle.
     */
    override fun updateGradient() {
        gradient = LinearGradient(
            contentRectF.left, contentRectF.top, contentRectF.right, contentRectF.top,
            gradientColors, gradientPositions, Shader.TileMode.CLAMP
        )
    }

    override fun onProgress(progress: Float) {
        colorListener?.onProgress(colorAt(progress))
    }

    /**
     * The color is computed here, but the listener only receives onCancel.
     */
    override fun onRelease(progress: Float) {
        colorListener?.let {
            val color = colorAt(progress)
            it.onCancel()
        }
    }

    /**
     * 获取拾取的颜色
     */
    fun getPickedColor() = colorAt(ratio)


    /**
     * 设置颜色变更监听
     * @param listener
     */
    fun setOnColorChangedListener(listener: ProgressListener) {
        // There is one listener at a time, and a new call replaces the previous one.
        colorListener = listener
    }

}
