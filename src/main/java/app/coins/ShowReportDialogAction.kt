/*
 * Opens JalroNixFragment with "handle_result_outside" set to true. It calls show on the dialog
 * directly, not through AnalyticsEvents.showDialogSafely as the other dialog actions here do.
 */
package app.coins

import android.os.Bundle
import app.jalronix.JalroNixFragment
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity

internal class ShowReportDialogAction(private val activity: CoinsCenterActivity) :
    Function1<Unit, Unit> {
    override fun invoke(value: Unit) {
        JalroNixFragment().apply {
            arguments = Bundle().apply {
                putBoolean("handle_result_outside", true)
            }
        }.also { dialog ->
            dialog.show(activity.supportFragmentManager, activity.tag)
        }
    }
}
