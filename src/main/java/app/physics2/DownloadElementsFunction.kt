package app.physics2

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import com.tallatro.jbox2d.DrawableElement
import com.tallatro.jbox2d.Element
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Downloads all elements and hands them to the provider's listener as one group.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class DownloadElementsFunction(private val elements: List<Element>,
                               private val provider: OnlineElementsProvider,
                               private val context: Context) {
    suspend operator fun CoroutineScope.invoke() {
        // Start every download at once, then wait for the results in order.
        ArrayMap<Element, Deferred<Drawable>>().apply {
            elements.forEach {
                val element = async {
                    provider.decodeImage(context, it.url, Int.MIN_VALUE, Int.MIN_VALUE, true)
                }
                put(it, element)
            }
        }.map {
            // If any download fails, await throws here and onElements is never called.
            DrawableElement(it.value.await(), it.key.density, it.key.shape == 1)
        }.let {
            // With no listener set, the downloaded elements are dropped.
            provider.listener?.onElements(it)
        }
    }
}
