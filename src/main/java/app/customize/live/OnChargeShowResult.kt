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
    /**
     * This is the charge-show counterpart of ApplyLiveWallpaperAction, with no live state update
     * or source dialog, and it logs the source "charge_show".
     */
    override fun invoke(value: Any?) {
        val result = value as Boolean
        if (result) {
            val vm = activity.getCustomizeViewModel()
            CoroutineLauncher.launch(ActivityScopeUtils.getViewModelScope(vm), null, SetChargeShowUnlockAction(vm, null), 3)
            activity.updateSetButton()
            AnalyticsEvents.logDiyUnlockClick(
                bundle = activity.getCustomizeViewModel().copyBundle(),
                source = "charge_show",
                customizeSource = activity.getSourceTag(),
                scene = activity.getShareTitle(),
            )
        } else {
            AppUtils.showToast(activity, R.string.network_error)
        }
        // This runs after both outcomes, so the charge reward flags never stay set.
        activity.getCustomizeViewModel().resetChargeRewardFlags()
    }
}
