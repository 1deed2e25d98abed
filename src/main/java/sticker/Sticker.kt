/*
 * Common contract for canvas stickers: callers fit them to a size, then scale, rotate and
 * translate them, read their corners and draw them.
 */
package sticker

import android.graphics.Canvas

interface Sticker {
    fun scale(factor: Float)

    fun rotate(angle: Float, px: Float, py: Float)

    fun translate(dx: Float, dy: Float)

    /**
     * 指定サイズに合わせてStickerを配置する
     */
    fun fitToBounds(width: Int, height: Int)

    /**
     * @return 左上、右上、右下、左下の順に8つ
     */
    fun getPoints(): FloatArray

    fun draw(canvas: Canvas)

    val isVisible: Boolean
}
