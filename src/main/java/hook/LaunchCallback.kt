package hook

import android.os.Handler
import android.os.Message

/**
 * Installed as the callback of ActivityThread's main Handler (before Android O): an activity
 * launch that throws is reported instead of ending the process. Every other message goes on to
 * the Handler as usual.
 */
class LaunchCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != LAUNCH_ACTIVITY) return false
        try {
            msg.target.handleMessage(msg)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return true
    }

    companion object {
        // ActivityThread.H.LAUNCH_ACTIVITY before Android P
        private const val LAUNCH_ACTIVITY = 100
    }
}
