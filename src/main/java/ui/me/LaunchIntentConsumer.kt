/*
 * Wraps an intent launch as an (Intent) -> Unit callback that routes the intent to the fragment's
 * previewLauncher through tryLaunch.
 */
package ui.me

import android.content.Intent
import app.wallpaper.util.tryLaunch

class LaunchIntentConsumer(private val fragment: MeFragment): (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.previewLauncher.tryLaunch(intent)
    }
}
