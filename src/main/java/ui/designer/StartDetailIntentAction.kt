/*
 * Takes an intent that is already built, adds the given source key and value as extras, and
 * launches it through the activity's refreshLauncher instead of starting it directly.
 */
package ui.designer

import android.content.Intent
import app.analytics.ActivityScopeUtils
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity

class StartDetailIntentAction(
    private val key: String,
    private val value: String,
    private val activity: DesignerActivity,
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        ActivityScopeUtils.putSourceExtras(intent, key, value)
        activity.refreshLauncher.tryLaunch(intent)
    }
}
