/*
 * Tags an intent with the current category's title and key as source extras, then launches it
 * through the activity's detail launcher.
 */
package app.ui.category

import android.content.Intent
import app.analytics.ActivityScopeUtils
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity

class CategoryIntentSetup(val activity: CategoryContentActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        ActivityScopeUtils.putSourceExtras(
            intent,
            activity.category.title,
            activity.category.key
        )
        activity.detailLauncher.tryLaunch(intent)
    }
}
