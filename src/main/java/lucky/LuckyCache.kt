package lucky

import com.tallatro.wallpaper.data.model.coin.Lucky

/**
 * JvmField exposes this list to Java as a plain static field.
 */
internal object LuckyCache {
    @JvmField
    val cache: ArrayList<Lucky> = ArrayList<Lucky>()
}
