/*
 * A function object that, given CoinsNotEnoughArgs, builds a CoinsNotEnoughFragment with the
 * activity's dim show and hide actions. It then shows that fragment through the activity's
 * fragment manager. Inside with(activity), the names showDimAction, hideDimAction,
 * supportFragmentManager and TAG are all resolved against the held activity.
 */
package app.clicklisteners

import app.coins2.CoinsNotEnoughFragment
import app.analytics.showDialogSafely
import com.tallatro.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import kotlin.jvm.internal.Lambda

class CoinsNotEnoughHandler2(val activity: ChargeDetailSingleActivity) :
    Lambda<Unit>(1), Function1<CoinsNotEnoughArgs, Unit> {
    override fun invoke(args: CoinsNotEnoughArgs) {
        with(activity) {
            CoinsNotEnoughFragment.newInstance(
                args,
                showDimAction,
                hideDimAction
            ).showDialogSafely(supportFragmentManager, TAG)
        }
    }
}
