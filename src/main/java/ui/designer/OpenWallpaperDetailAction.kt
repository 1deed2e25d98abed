/*
 * Opens the wallpaper detail screen for one feed item. It asks the adapter for the item's key and
 * does nothing if there is none. Otherwise it builds an intent tagged with the source "designer",
 * the key under "wallpaper_key" and the given source key and value, then launches it through
 * profileLauncher.
 */
package ui.designer

import android.content.Intent
import app.analytics.ActivityScopeUtils
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.data.model.FeedItem
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

class OpenWallpaperDetailAction(
    private val activity: DesignerActivity,
    private val wallpaper: FeedItem,
    private val sourceKey: String,
    private val sourceValue: String,
) : () -> Unit {
    override fun invoke() {
        val k = activity.adapter.getItemKey(wallpaper)
        if (k != null) {
            val b = activity
            val intent = Intent(b, WallpaperDetailActivity::class.java)
            ActivityScopeUtils.putSource(intent, "designer")
            intent.putExtra("wallpaper_key", k)
            ActivityScopeUtils.putSourceExtras(intent, sourceKey, sourceValue)
            b.profileLauncher.tryLaunch(intent)
        }
    }
}
