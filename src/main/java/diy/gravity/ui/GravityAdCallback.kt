/*
 * When an ad closes, shows the bottom native banner in the given container and then styles the
 * activity's frame, but only if the host activity is at least resumed at that moment.
 */
package diy.gravity.ui

import android.view.ViewGroup
import ads.DiyBottomNativeBanner
import app.ads3.AdEventTracker
import app.click.BaseActivity
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import diy.styleNativeAd

class GravityAdCallback(
    private val adHost: BaseActivity,
    private val adContainer: ViewGroup,
    private val activity: DiyGravityActivity,
) : AdEventTracker() {
    override fun onAdClosed(oid: String) {
        if (!adHost.isAtLeastResumed) return
        DiyBottomNativeBanner.show(adHost.lifecycle, adContainer)
        activity.runIfNotFinishing { activity.binding.frame.styleNativeAd() }
    }
}
