/*
 * Adds a Glide listener that runs onComplete once when a drawable load ends, whether it succeeds
 * or fails.
 */
package glide.extensions

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun RequestBuilder<Drawable>.attachCallbacks(
    onComplete: () -> Unit
): RequestBuilder<Drawable> = this.listener(object : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable, model: Any,
        target: Target<Drawable>?, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onComplete()
        // Returning false lets Glide go on to deliver the resource to the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any,
        target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        onComplete()
        // Returning false here likewise leaves the failure handling to Glide's normal target path.
        return false
    }
})
