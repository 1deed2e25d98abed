/*
 * Glide calls transform to produce the pixels, and uses updateDiskCacheKey, equals and hashCode to
 * tell cached results apart. All three depend on factor, so results made with different factors
 * get different cache keys.
 */
package transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation for the backdrop behind a shared story: the image is shrunk and scaled back
 * up, which blurs it.
 */
class BackgroundTransformation(private val factor: Int = 16) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // For example, a 1080×1920 image with factor 16 shrinks to 67×120. coerceAtLeast(1) keeps
        // a side smaller than factor from becoming 0, which createScaledBitmap rejects.
        val small = Bitmap.createScaledBitmap(
            toTransform,
            (toTransform.width / factor).coerceAtLeast(1),
            (toTransform.height / factor).coerceAtLeast(1),
            true
        )
        // Filtered upscaling of the small copy spreads each pixel over about factor×factor output
        // pixels, which gives the blur.
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transformation.BackgroundTransformation$factor".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is BackgroundTransformation && other.factor == factor

    override fun hashCode(): Int = "transformation.BackgroundTransformation".hashCode() + factor
}
