/*
 * Runs after a wallpaper unlock attempt and is built by OnPermissionResult with its outcome. On
 * success it launches the live wallpaper unlock on the view model's scope, refreshes the set
 * button and logs the click under page "wallpaper". On failure it shows the network error toast.
 * The element reward flags are reset on both paths.
 */
package app.customize.live

import app.analytics.ActivityScopeUtils
import app.analytics.AnalyticsEvents
import app.coroutine.CoroutineLauncher
import app.util.AppUtils
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import customize.SetLiveWallpaperUnlockAction

class ApplyLiveWallpaperAction(
    private val success: Boolean,
    private val activity: CustomizeLiveActivity,
) : Function0<Unit> {
    override fun invoke() {
        if (success) {
            val vm = activity.customizeViewModel
            CoroutineLauncher.launch(ActivityScopeUtils.getViewModelScope(vm), null, { SetLiveWallpaperUnlockAction(vm).invoke() }, 3)
            val isChargeTab = activity.isChargeTab()
            var showDialog = true
            // Example: on the charge tab, showDialog becomes false and the live state is left
            // alone, yet the button is still refreshed and the click logged.
            if (!isChargeTab) {
                if (!activity.customizeViewModel.firstShow) {
                    activity.updateLiveState(true, false)
                }
            } else {
                showDialog = false
            }
            activity.updateSetButton()
            if (showDialog) {
                activity.showSetWallpaperDialog()
            }
            AnalyticsEvents.logDiyUnlockClick(
                bundle = activity.customizeViewModel.copyBundle(),
                pageName = "wallpaper",
                fromWhere = activity.getSourceTag(),
                elementName = activity.getShareTitle(),
            )
        } else {
            AppUtils.showToast(activity, R.string.network_error)
        }
        activity.customizeViewModel.resetElementRewardFlags()
    }
}
