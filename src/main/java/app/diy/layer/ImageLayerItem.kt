package app.diy.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import app.diy.parallax.ParallaxBitmapMaker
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

    /**
     * The picture at its place on a canvas of the make view's size, eraseColor around it, made a
     * background-size bitmap by maker, so it keeps its place over the background.
     */
    fun render(maker: ParallaxBitmapMaker, eraseColor: Int): Bitmap {
        val bounds = config.bounds
        updateBounds(bounds)
        val view = Bitmap.createBitmap(bounds.width().toInt(), bounds.height().toInt(), Bitmap.Config.ARGB_8888)
        view.eraseColor(eraseColor)
        val canvas = Canvas(view)
        canvas.concat(matrix)
        drawContent(canvas)
        return maker.toBackgroundBitmap(view, eraseColor)
    }
}
