package app.diy.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import og.MakeConfig

/**
 * A picture layer; uri names the image the bitmap came from.
 */
class ImageLayerItem(val bitmap: Bitmap, config: MakeConfig) : DiyLayer(config) {

    var uri: Uri? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    override val contentWidth: Int get() = bitmap.width
    override val contentHeight: Int get() = bitmap.height

    override fun drawContent(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
    }
}
