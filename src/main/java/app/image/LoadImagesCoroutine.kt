/*
 * Decodes the image of every element at the same time in the caller's scope. It then gives the
 * loader the bitmaps with each element's tx and ty, in input order.
 */
package app.image

import android.graphics.Bitmap
import androidx.collection.ArrayMap
import com.kk.parallax3d.model.Element
import graphics.element.BitmapElement
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadImages(images: List<Element>, loader: ImageLoader) {
    // Keyed by URL, so elements with the same URL all await the last request, and earlier
    // duplicates run unawaited.
    val deferedResult = ArrayMap<String, Deferred<Bitmap?>>()

    images.forEach { image ->
        val deferred = async {
            loader.decodeImage(image.url)
        }
        deferedResult[image.url] = deferred
    }

    val result = ArrayList<BitmapElement>()

    for (image in images) {
        // A missing or undecoded image cancels the whole load
        val deferred = deferedResult[image.url] ?: throw CancellationException()
        val bitmap = deferred.await() ?: throw CancellationException()
        result.add(
            BitmapElement(
                bitmap, image.tx, image.ty
            )
        )
    }

    // Reached only when every image has decoded, so onLoaded runs once with the full list.
    loader.onLoaded.invoke(result)
}
