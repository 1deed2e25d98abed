/*
 * Tries to show the charge unlock reward; when tryShow returns false, the view model's charge
 * reward flags are reset at once.
 */
package app.customize.live

import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import ads.ChargeUnlockReward

class CheckDefaultPermissionAndLoad(
    private val activity: CustomizeLiveActivity,
) : Function0<Unit> {
    override fun invoke() {
        if (!ChargeUnlockReward.tryShow(activity)) {
            activity.customizeViewModel.resetChargeRewardFlags()
        }
    }
}
