/*
 * Starts the wallpaper detail screen for one wallpaper key. The intent is tagged with "category"
 * as the source plus the category's title and key. It launches through the activity's refresh
 * launcher rather than the detail launcher that CategoryIntentSetup uses.
 */
package app.ui.category

import android.content.Intent
import app.analytics.ActivityScopeUtils
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity

class OpenDetailAction(
    val activity: CategoryContentActivity,
    val wallpaperKey: String
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, WallpaperDetailActivity::class.java).apply {
            ActivityScopeUtils.putSourceExtra(this, "category")
            putExtra("wallpaper_key", wallpaperKey)
            ActivityScopeUtils.putSourceExtras(
                this,
                activity.category.title,
                activity.category.key
            )
        }
        activity.refreshLauncher.tryLaunch(intent)
    }
}
