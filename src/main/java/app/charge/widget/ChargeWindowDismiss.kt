/*
 * Dismisses the "charging_window" float, but only when its manager exists and reports isShow.
 */
package app.charge.widget

import floatwindow.FloatRegistry

object ChargeWindowDismiss : Function0<Unit> {
    override fun invoke() {
        val manager = FloatRegistry.findManager("charging_window")
        if (manager?.config?.isShow == true) {
            FloatRegistry.dismiss("charging_window")
        }
    }
}
