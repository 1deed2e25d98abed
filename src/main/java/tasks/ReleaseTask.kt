package tasks

import app.util2.ActivityRegistry
import charge.anim.ChargeAnimLauncher
import com.tallatro.charge.ui.ChargeAnimActivity
import floatwindow.FloatRegistry

/**
 * Runs a moment after the power is unplugged: unless it was plugged in again meanwhile, the
 * charging animation goes, both as float window and as full-screen activity.
 */
object ReleaseTask : Runnable {

    override fun run() {
        if (ChargeAnimLauncher.enabled) return
        if (FloatRegistry.findManager("charging_window")?.config?.isShow == true) {
            FloatRegistry.dismiss("charging_window")
        }
        ActivityRegistry.activities.filterIsInstance<ChargeAnimActivity>().forEach { it.finish() }
    }
}
