/*
 * Before showing, registers the shared UnlockedNativeRenderer for this oid when AdManager has no
 * config yet.
 */
package ads

import app.ads2.AdManager

object DoubleSetAsNative : NativeAdSlot("double_set_as_native") {
    override fun onBeforeShow() {
        val hasConfig = AdManager.hasConfig(oid)
        if (hasConfig) {
            return
        }
        AdManager.putConfig(oid, UnlockedNativeRenderer)
    }
}
