/*
 * Turns an image URL into a bitmap with Glide on the IO dispatcher. The bitmap is sized to the
 * screen and skips the memory cache. Each request is tracked while its call blocks.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import app.util2.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import graphics.element.BitmapElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GlideImageLoader(
    private val appContext: Context,
    onLoaded: (List<BitmapElement>) -> Unit,
    onError: (() -> Unit)?,
) : ImageLoader(onLoaded, onError) {

    /**
     * Holds a request only while its blocking get() waits; finally removes it whether decoding
     * succeeds or throws.
     */
    private val pendingImages = ArrayList<FutureTarget<Bitmap>>()

    override suspend fun decodeImage(url: String): Bitmap {
        return withContext(Dispatchers.IO) {
            val futureTarget =
                Glide.with(appContext).asBitmap().load(url).skipMemoryCache(true).submit(
                    DisplayUtils.screenWidth,
                    DisplayUtils.getScreenHeight(appContext)
                )
            pendingImages.add(futureTarget)
            try {
                futureTarget.get()
            } finally {
                pendingImages.remove(futureTarget)
            }
        }
    }
}
