/*
 * Callback that passes the success activity to WallpaperFeedNative.show each time it is invoked.
 */
package app.setas

import ads.WallpaperFeedNative
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity

class ShowSetWpSuccessAction(private val activity: SetWpSuccessActivity) : () -> Unit {
    override fun invoke() {
        WallpaperFeedNative.show(activity)
    }
}
