/*
 * Base wrapper that forwards transforms, point queries, drawing and fitting to the wrapped
 * Sticker; subclasses may override only draw and isVisible.
 */
package app.overlay

import android.graphics.Canvas
import sticker.Sticker

open class LayerWrapper(val interactive: Sticker) : Sticker {
    /**
     * Visibility is captured once at construction, so later changes to the wrapped sticker's
     * visibility are not reflected.
     */
    val visible: Boolean = interactive.isVisible

    final override fun scale(factor: Float) = interactive.scale(factor)
    final override fun getPoints(): FloatArray = interactive.getPoints()
    override val isVisible: Boolean get() = visible
    final override fun rotate(angle: Float, pivotX: Float, pivotY: Float) = interactive.rotate(angle, pivotX, pivotY)
    final override fun translate(dx: Float, dy: Float) = interactive.translate(dx, dy)
    override fun draw(canvas: Canvas) = interactive.draw(canvas)
    final override fun fitToBounds(screenWidth: Int, screenHeight: Int) = interactive.fitToBounds(screenWidth, screenHeight)
}
