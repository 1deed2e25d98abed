/*
 * Re-shows the home bottom native banner in the given container after an ad closes, but only while
 * the owning activity is at least resumed.
 */
package app.main

import ads.HomeBottomNativeBanner
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.ads3.AdEventTracker
import app.click.BaseActivity

class BannerActionHandler(
    private val owner: BaseActivity,
    private val container: ViewGroup
) : AdEventTracker() {
    override fun onAdClosed(oid: String) {
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        HomeBottomNativeBanner.show(owner.lifecycle, container)
    }
}
