/*
 * Before showing, registers CoinsCenterNativeRenderer for this oid, unless AdManager already holds
 * a config for it.
 */
package ads

import app.ads2.AdManager

object CoinsCenterNative : NativeAdSlot("coins_center_native") {
    override fun onBeforeShow() {
        val hasConfig = AdManager.hasConfig(oid)
        if (hasConfig) {
            return
        }
        AdManager.putConfig(oid, CoinsCenterNativeRenderer)
    }
}
