package app.diy.parallax

import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import diy.styleNativeAd

/**
 * Run once the bottom banner is settled: styles the ad container of the 3D editor.
 */
class AdLayoutShower(private val activity: DiyParallaxActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.frame.styleNativeAd()
    }
}
