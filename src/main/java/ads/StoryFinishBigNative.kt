/*
 * Before showing, registers UnlockedNativeRenderer for this oid if AdManager holds no config for
 * it.
 */
package ads

import app.ads2.AdManager

object StoryFinishBigNative : NativeAdSlot("story_finish_big_native") {
    override fun onBeforeShow() {
        val hasConfig = AdManager.hasConfig(oid)
        if (hasConfig) {
            return
        }
        AdManager.putConfig(oid, UnlockedNativeRenderer)
    }
}
