/*
 * Runnable that gets the ActivityManager from the SDK's application context and hands it to
 * AnrDetector.checkProcessErrors, guarded by the detector's CrashShield class key.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import app.crash.CrashShield
import app.sdk.SdkContext

object AnrCheckTask : Runnable {
    override fun run() {
        if (CrashShield.isShielded(AnrDetector::class.java)) {
            return
        }
        try {
            val context = SdkContext.getApplicationContext()
            val manager: ActivityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            AnrDetector.checkProcessErrors(manager)
        } catch (ignored: Exception) {
        } catch (t: Throwable) {
            // Only non-Exception throwables reach here, because ordinary Exceptions are dropped
            // silently by the catch above.
            CrashShield.reportCrash(t, AnrDetector::class.java)
        }
    }
}
