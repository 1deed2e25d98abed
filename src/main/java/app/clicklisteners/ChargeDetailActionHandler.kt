/*
 * A function object that, each time it is invoked with Unit, opens the set-as dialog on the held
 * charge detail activity.
 */
package app.clicklisteners

import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import kotlin.jvm.internal.Lambda

class ChargeDetailActionHandler(val activity: ChargeDetailSingleActivity) :
    Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(t: Unit) {
        activity.showSetAsDialog()
    }
}
