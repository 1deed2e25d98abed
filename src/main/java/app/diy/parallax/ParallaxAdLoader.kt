/*
 * Shows the bottom native banner again after an ad closes, but only while the host is at least
 * resumed, then restyles the frame unless the activity is finishing.
 */
package app.diy.parallax

import android.view.ViewGroup
import ads.DiyBottomNativeBanner
import app.ads3.AdEventTracker
import app.click.BaseActivity
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import diy.styleNativeAd

class ParallaxAdLoader(private val host: BaseActivity, private val adContainer: ViewGroup, private val activity: DiyParallaxActivity) : AdEventTracker() {

    override fun onAdClosed(oid: String) {
        if (!host.isAtLeastResumed) return
        DiyBottomNativeBanner.show(host.lifecycle, adContainer)
        activity.runIfNotFinishing {
            activity.binding.frame.styleNativeAd()
        }
    }
}
