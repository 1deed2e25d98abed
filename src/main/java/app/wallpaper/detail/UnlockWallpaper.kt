package app.wallpaper.detail

import android.content.Intent
import android.os.Bundle
import app.memory.MemoryCache
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/** Too few coins for a button tap: opens the coins center with the unlock's analytics bundle. */
class UnlockWallpaper(private val activity: WallpaperDetailActivity): (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        with(activity) {
            // The flag is set before the coins center opens, so it is already true when it returns.
            isUnlockRequested = true
            // CoinsCenterActivity reads its source and bundle from MemoryCache.
            MemoryCache.put("source", "unlock")
            MemoryCache.put("extraBundle", bundle)
            startActivity(Intent(this, CoinsCenterActivity::class.java))
        }
    }
}
