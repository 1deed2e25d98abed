/*
 * Adds a Glide request listener that calls a callback only after a successful load.
 */
package extensions

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Runs [onLoaded] once the image is ready; a failed load doesn't run it. */
fun <T> RequestBuilder<T>.addLoadListener(onLoaded: () -> Unit): RequestBuilder<T> =
    addListener(object : RequestListener<T> {
        // Returning false lets Glide go on with its normal failure handling, so the target still
        // gets its error handling.
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean) = false

        override fun onResourceReady(
            resource: T,
            model: Any?,
            target: Target<T>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            onLoaded()
            // Returning false lets Glide still deliver the resource to the target; onLoaded runs
            // just before that happens.
            return false
        }
    })
