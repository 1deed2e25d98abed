/*
 * Builds a CoinsNotEnoughFragment from the given args and the activity's show and hide dim
 * actions. It then shows the fragment through showDialogSafely on the activity's fragment manager
 * under the activity's TAG.
 */
package app.clicklisteners

import app.coins2.CoinsNotEnoughFragment
import app.analytics.AnalyticsEvents.showDialogSafely as showDialog
import com.tallatro.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity

class CoinsNotEnoughHandler(
    private val activity: ChargeDetailActivity
) : (CoinsNotEnoughArgs) -> Unit {

    override fun invoke(args: CoinsNotEnoughArgs) {
        val dialog = CoinsNotEnoughFragment.newInstance(
            args, activity.showDimAction, activity.hideDimAction
        )
        showDialog(dialog, activity.supportFragmentManager, activity.TAG)
    }

}
