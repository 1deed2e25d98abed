/*
 * Before showing, registers HomeBottomNativeAdRenderer as this oid's config, but only if AdManager
 * has none yet.
 */
package ads

import app.ads2.AdManager

object HomeBottomNativeBanner : BaseNativeBanner("home_bottom_native_banner") {

    override fun onBeforeShow() {
        val hasConfig = AdManager.hasConfig(oid)
        if (hasConfig) {
            return
        }
        AdManager.putConfig(oid, HomeBottomNativeAdRenderer)
    }
}
