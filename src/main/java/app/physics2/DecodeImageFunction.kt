/*
 * Loads an image through Glide on the calling thread, blocking until it is ready and skipping the
 * memory cache. While it waits, the request sits in the provider's pendingJobs, guarded by
 * provider.lock. When scaleToDensity is set, the result is wrapped in a FixedSizeDrawable sized by
 * half the screen density times provider.viewScale.
 */
package app.physics2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.FixedSizeDrawable

/**
 * Loads the image at the url through Glide and, if asked, scales it by the
 * screen density and the provider's view scale.
 */
class DecodeImageFunction(private val context: Context, private val url: String?, private val width: Int, private val height: Int, private val provider: OnlineElementsProvider, private val scaleToDensity: Boolean) {
    operator fun invoke(): Drawable {
        val target = Glide.with(context).load(url).skipMemoryCache(true)
                .submit(width, height)
        synchronized(provider.lock) {
            provider.pendingJobs.add(target)
        }
        // The finally removes the target even when get() throws, so pendingJobs only ever lists
        // requests still in flight.
        return (try {
            target.get()
        } finally {
            synchronized(provider.lock) {
                provider.pendingJobs.remove(target)
            }
        }).let {
            if (!scaleToDensity) return@let it
            // Density 3 with viewScale 1 gives 1.5, so a 100x80 image reports 150x120; density 2
            // with viewScale 1 gives exactly 1 and the drawable is returned unwrapped.
            val scale = (Resources.getSystem().displayMetrics.density / 2f) * provider.viewScale
            if (scale == 1f) {
                return@let it
            }
            // toInt truncates, so a 1.5 scale on 33 pixels yields 49.
            val w = (it.intrinsicWidth * scale).toInt()
            val h = (it.intrinsicHeight * scale).toInt()
            FixedSizeDrawable(it, w, h)
        }
    }
}
