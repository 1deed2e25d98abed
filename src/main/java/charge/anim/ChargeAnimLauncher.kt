package charge.anim

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.util2.ActivityRegistry
import com.tallatro.charge.ui.ChargeAnimActivity

object ChargeAnimLauncher {
    var enabled = false
    val mainHandler = Handler(Looper.getMainLooper())
    fun launch(context: Context) {
        // Launches only when the top (last registered) activity is not already ChargeAnimActivity, so
        // repeated calls don't stack copies.
        val topActivity: Activity? = ActivityRegistry.activities.lastOrNull()
        if (topActivity !is ChargeAnimActivity) {
            val intent = Intent(context, ChargeAnimActivity::class.java)
            // NEW_TASK allows a non-Activity context; CLEAR_TOP reuses an instance already in the
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
