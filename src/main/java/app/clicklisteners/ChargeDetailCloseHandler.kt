/*
 * Turns a Unit callback into a call to the activity's showSetAsDialog.
 */
package app.clicklisteners

import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity

class ChargeDetailCloseHandler(
    private val activity: ChargeDetailActivity
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        activity.showSetAsDialog()
    }

}
