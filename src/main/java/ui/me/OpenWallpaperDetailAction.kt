/*
 * Opens the detail screen for one wallpaper key as a no-argument callback, building a
 * WallpaperDetailActivity intent with source "main" and the key, then launching it through the
 * fragment's wallpaperDetailLauncher so any result goes back to that fragment.
 */
package ui.me

import android.content.Intent
import app.common.putSource
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class OpenWallpaperDetailAction(
    private val fragment: MeFragment,
    private val wallpaperKey: String
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        val wallpaperKey = wallpaperKey
        Intent(activity, WallpaperDetailActivity::class.java)
            .apply {
                putSource("main")
                putExtra("wallpaper_key", wallpaperKey)
                fragment.wallpaperDetailLauncher.tryLaunch(this)
            }
    }
}
