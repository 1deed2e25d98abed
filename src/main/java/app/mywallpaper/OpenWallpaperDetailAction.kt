/*
 * Opens the wallpaper detail screen for the key in wallpaperHolder, tags the intent with source,
 * and launches it through the activity's pickLauncher with tryLaunch.
 */
package app.mywallpaper

import android.content.Intent
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import app.wallpaper.util.tryLaunch
import app.analytics.ActivityScopeUtils

class OpenWallpaperDetailAction(
    private val activity: MyWallpaperActivity,
    private val source: String,
    private val wallpaperHolder: OpenDetailsData
) : (() -> Unit) {
    override fun invoke() {
        val wallpaperKey = wallpaperHolder.wallpaperKey
        val intent = Intent(activity, WallpaperDetailActivity::class.java)
        ActivityScopeUtils.putSource(intent, source)
        intent.putExtra("wallpaper_key", wallpaperKey)
        activity.pickLauncher.tryLaunch(intent)
    }
}
