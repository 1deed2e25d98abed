/*
 * Callback that dismisses the coins checkout dialog when the activity holds one, then shows the
 * given text as a toast.
 */
package app.wallpaper.detail

import app.analytics.AnalyticsEvents
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import app.util.AppUtils

class ShowTextHandler(private val activity: WallpaperDetailActivity) : (String) -> Unit {

    override fun invoke(showText: String) {
        val fragment = activity.coinsCheckoutFragment
        if (fragment != null) {
            AnalyticsEvents.dismissDialogSafely(fragment)
        }
        // An empty string only dismisses the dialog and shows no toast.
        if (showText.isNotEmpty()) {
            AppUtils.showToast(activity, showText)
        }
    }
}
