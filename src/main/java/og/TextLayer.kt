package og

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import app.diy.layer.DiyLayer

/**
 * A one-line text layer drawn with style; a text bitmap, when set, fills the letters instead of
 * the colour.
 */
class TextLayer(var text: String, config: MakeConfig) : DiyLayer(config) {

    val style = TextStyle()
    var textBitmap: Bitmap? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()

    init {
        refresh()
    }

    override val contentWidth: Int get() = textBounds.width()
    override val contentHeight: Int get() = textBounds.height()

    /**
     * Applies style and textBitmap to the paint and measures the text again.
     */
    fun refresh() {
        paint.color = style.color
        paint.textSize = style.size
        paint.typeface = style.typeface
        paint.shader = textBitmap?.let { BitmapShader(it, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR) }
        paint.getTextBounds(text, 0, text.length, textBounds)
    }

    override fun drawContent(canvas: Canvas) {
        canvas.drawText(text, -textBounds.left.toFloat(), -textBounds.top.toFloat(), paint)
    }
}
