/*
 * Base for bitmap loaders: a subclass decodes one URL, and outcomes reach the caller through the
 * constructor callbacks.
 */
package app.image

import android.graphics.Bitmap
import graphics.element.BitmapElement
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal  abstract class ImageLoader(
    val onLoaded: (List<BitmapElement>) -> Unit,
    val onError: (() -> Unit)?,
) {

    internal abstract suspend fun decodeImage(url: String): Bitmap?

    val exceptionHandler = ErrorHandler()

    /**
     * When placed in a coroutine context, it turns any uncaught exception into a call to onError,
     * or into nothing when onError is null.
     */
    inner class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError?.invoke()
        }
    }
}
