package app.telemetry

import app.util.d_2
import android.content.pm.ApplicationInfo
import android.util.Log
import r9.q_2
import r9.t_2
import java.util.Collections

object CrashCustomKeyInitializer {

    suspend fun initCrashCustomKey() {
        val controller: q_2 = d_2.r().a.f
        try {
            controller.d.b()
        } catch (e: IllegalArgumentException) {
            // Debuggable builds rethrow; release builds log and skip the update.
            val context = controller.a
            // A null context counts as a release build, so the error is logged rather than
            // rethrown.
            if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                throw e
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
            return
        }
        // The task receives a read-only view of the keys.
        val keys = Collections.unmodifiableMap(controller.d.a)
        controller.e.b(t_2(controller, keys))
    }
}
