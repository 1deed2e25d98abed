package diy.gravity.ui

import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import diy.styleNativeAd

/**
 * Run once the bottom banner is settled: styles the ad container of the gravity editor.
 */
class AdLayoutHider(private val activity: DiyGravityActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.frame.styleNativeAd()
    }
}
