/*
 * Opens the user profile screen as a no-argument callback: it logs the user_edit button click,
 * stores "me" as the MemoryCache source, then starts UserProfileActivity through
 * AppUtils.startActivitySafely, the same steps MeFragment runs inline for a logged-in user.
 */
package ui.me

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsEvents
import app.memory.MemoryCache
import app.util.AppUtils
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity

class OpenProfileAction(private val context: FragmentActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsEvents.logEvent("user_edit", "button_click", null)
        val intent = Intent(
            context,
            UserProfileActivity::class.java
        )
        MemoryCache.put("source", "me")
        AppUtils.startActivitySafely(
            context,
            intent
        )
    }
}
