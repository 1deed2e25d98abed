package charge.anim

import aj.i_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.util2.ActivityRegistry
import com.tallatro.charge.ui.ChargeAnimActivity

object ChargeAnimLauncher {
    var enabled = false
    private val mainHandler = Handler(Looper.getMainLooper())
    fun launch(context: Context) {
        // Launches only when the activity returned by i_2.m0 is not already ChargeAnimActivity, so
        // repeated calls don't stack copies.
        val topActivity = i_2.m0(ActivityRegistry.activities) as Activity?
        if (topActivity !is ChargeAnimActivity) {
            val intent = Intent(context, ChargeAnimActivity::class.java)
            // NEW_TASK allows a non-Activity context; CLEAR_TOP reuses an instance already in the
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
