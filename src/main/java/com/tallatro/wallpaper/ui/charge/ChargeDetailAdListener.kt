/*
 * When the native banner reports a closed ad, and only while the activity is at least resumed,
 * this listener shows the banner into the given container again. It then resizes the slot through
 * ChargeDetailAdLayoutHeight.
 */
package com.tallatro.wallpaper.ui.charge

import app.ads3.AdEventTracker
import ads.WallpaperDiyNativeBanner
import android.view.ViewGroup
import app.click.BaseActivity

class ChargeDetailAdListener(
    private val baseActivity: BaseActivity,
    private val container: ViewGroup,
    private val activity: ChargeDetailActivity,
) : AdEventTracker() {

    override fun onAdClosed(oid: String) {
        if (!baseActivity.isAtLeastResumed) return
        WallpaperDiyNativeBanner.show(baseActivity.lifecycle, container)
        activity.runIfNotFinishing(ChargeDetailAdLayoutHeight(activity))
    }
}
