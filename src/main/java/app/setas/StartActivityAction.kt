/*
 * Callback that launches any given Intent through the success activity's primary launcher, using
 * tryLaunch.
 */
package app.setas

import android.content.Intent
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity

class StartActivityAction(private val activity: SetWpSuccessActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.primaryLauncher.tryLaunch(intent)
    }
}
