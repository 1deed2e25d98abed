/*
 * Before showing, registers UnlockedNativeRenderer as this oid's config, unless AdManager already
 * has one.
 */
package ads

import app.ads2.AdManager

object StorySaveNative : NativeAdSlot("story_save_native") {
    override fun onBeforeShow() {
        val hasConfig = AdManager.hasConfig(oid)
        if (hasConfig) {
            return
        }
        AdManager.putConfig(oid, UnlockedNativeRenderer)
    }
}
