/*
 * Starts any intent it is given through the activity's intentLauncher, using tryLaunch.
 */
package app.mywallpaper

import android.content.Intent
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity
import app.wallpaper.util.tryLaunch

class StartActivityAction(
    private val activity: MyWallpaperActivity
) : ((Intent) -> Unit) {
    override fun invoke(intent: Intent) {
        activity.intentLauncher.tryLaunch(intent)
    }
}
