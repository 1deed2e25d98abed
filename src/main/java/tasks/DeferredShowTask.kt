package tasks

import app.clicklisteners.ChargeDetailFragment
import com.lzf.easyfloat.core.FloatWindow
import com.tallatro.charge.data.model.ChargeResource
import floatwindow.FloatRegisterCallback

/**
 * A show step posted to run later; kind selects what first and second are and what is shown.
 */
class DeferredShowTask(private val first: Any, private val second: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // An activity float waited for the activity's content view: the window is made now
            // and the registry hears whether that worked.
            11 -> (first as FloatRegisterCallback).onResult((second as FloatWindow).createWindow())
            // The charge detail page shows the loaded charge animation, if its fragment is
            // still added.
            12 -> {
                val fragment = first as ChargeDetailFragment
                fragment.runIfDestroyed { fragment.showResource(second as ChargeResource) }
            }
        }
    }
}
