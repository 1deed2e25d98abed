/*
 * A function object that takes a coin amount as any Number and converts it with toInt, so 12.9
 * becomes 12. It then shows an UnlockDialogFragment with the activity's dim actions under the tag
 * unlock.
 */
package app.clicklisteners

import app.analytics.showDialogSafely
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import kotlin.jvm.internal.Lambda

class UnlockDialogHandler(val activity: ChargeDetailSingleActivity) :
    Lambda<Unit>(1), Function1<Number, Unit> {
    override fun invoke(coins: Number) {
        with(activity) {
            UnlockDialogFragment.newInstance(
                coins.toInt(),
                showDimAction,
                hideDimAction
            ).showDialogSafely(supportFragmentManager, "unlock")
        }
    }
}
