/*
 * Handles the charge show unlock outcome, which must arrive as a Boolean. True launches the charge
 * show unlock on the view model's scope, refreshes the set button and logs the click under page
 * "charge_show". False shows the network error toast.
 */
package app.customize.live

import app.analytics.ActivityScopeUtils
import app.analytics.AnalyticsEvents
import app.coroutine.CoroutineLauncher
import app.util.AppUtils
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import customize.SetChargeShowUnlockAction

class OnChargeShowResult(
    private val activity: CustomizeLiveActivity,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val result = value as Boolean
        if (result) {
            val vm = activity.customizeViewModel
            CoroutineLauncher.launch(ActivityScopeUtils.getViewModelScope(vm), null, { SetChargeShowUnlockAction(vm).invoke() }, 3)
            activity.updateSetButton()
            AnalyticsEvents.logDiyUnlockClick(
                bundle = activity.customizeViewModel.copyBundle(),
                pageName = "charge_show",
                fromWhere = activity.getSourceTag(),
                elementName = activity.getShareTitle(),
            )
        } else {
            AppUtils.showToast(activity, R.string.network_error)
        }
        // Reached on both paths, so the charge reward flags are cleared after every result.
        activity.customizeViewModel.resetChargeRewardFlags()
    }
}
