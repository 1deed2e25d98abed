/*
 * Opens NewUserRewardDialog with the activity's source under "source" and the given day count
 * under "int_data", shown through the analytics helper with the activity's tag.
 */
package app.coins

import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvents
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import dialog.NewUserRewardDialog

internal class ShowGetMoreCoinsDialog(private val activity: CoinsCenterActivity) :
    Function1<Int, Unit> {
    override fun invoke(days: Int) {
        val source = activity.source
        NewUserRewardDialog().apply {
            arguments = bundleOf("source" to source, "int_data" to days)
        }.also { dialog ->
            AnalyticsEvents.showDialogSafely(dialog, activity.supportFragmentManager, activity.tag)
        }
    }
}
