package app.charge.widget

import com.tallatro.widget.ChargeAnimLayout
import floatwindow.FloatRegistry

class ChargeWindowDismissAction(
    private val layout: ChargeAnimLayout,
) : Function0<Unit> {
    /**
     * Stops the layout's animations, then dismisses "charging_window" only if its
     * manager reports isShow.
     */
    override fun invoke() {
        layout.releaseAnimations()
        val manager = FloatRegistry.findManager("charging_window")
        if (manager?.config?.isShow == true) {
            FloatRegistry.dismiss("charging_window")
        }
    }
}
