/*
 * Responds to a closed ad by showing the bottom native banner in the given container, tied to the
 * activity's lifecycle. It then resets the ad layout height through a finishing-guarded
 * AdjustAdLayoutAction.
 */
package app.wallpaper.detail

import ads.DetailBottomNativeBanner
import android.view.ViewGroup
import app.ads3.AdEventTracker
import app.click.BaseActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity

class NativeAdCallback(
    private val activity: BaseActivity,
    private val container: ViewGroup,
    private val wallpaperActivity: WallpaperDetailActivity
) : AdEventTracker() {
    override fun onAdClosed(oid: String) {
        // If the activity is paused or stopped when the ad closes, nothing is shown and the layout
        // is left unchanged.
        if (!activity.isAtLeastResumed) {
            return
        }
        DetailBottomNativeBanner.show(activity.lifecycle, container)
        wallpaperActivity.runIfNotFinishing(AdjustAdLayoutAction(wallpaperActivity))
    }
}
