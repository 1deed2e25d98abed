package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.common.putSource
import app.memory.MemoryCache
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Intent for the wallpaper detail screen of a wallpaper the caller already holds: the detail
 * screen takes it from MemoryCache ("wallpaper_details") and its key from the intent.
 */
fun buildWallpaperDetailIntent(context: Context, source: String, wallpaper: Wallpaper): Intent {
    MemoryCache.put("wallpaper_details", wallpaper)
    return Intent(context, WallpaperDetailActivity::class.java)
        .putSource(source)
        .putExtra("wallpaper_key", wallpaper.key)
}

/**
 * Opens the coins center to earn the coins an unlock needs; the center reads the source and the
 * report extras from MemoryCache ("source", "extraBundle"). fromUnlock is the callers' flag that
 * the request comes from an unlock dialog; the coins center has no use for it yet.
 */
@Suppress("UNUSED_PARAMETER")
fun launchUnlock(activity: Activity, source: String, extras: Bundle?, fromUnlock: Boolean) {
    MemoryCache.put("source", source)
    if (extras != null) MemoryCache.put("extraBundle", extras) else MemoryCache.cache.remove("extraBundle")
    activity.startActivity(Intent(activity, CoinsCenterActivity::class.java))
}
