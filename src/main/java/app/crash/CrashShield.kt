/*
 * Marks items whose crash was shielded while enabled, and saves a crash report only when
 * SdkContext reporting is also on; isShielded checks those marks.
 */
package app.crash

import analysis.StackTraceAnalyzer
import report.CrashReport
import sdk.SdkContext
import java.util.Collections
import java.util.WeakHashMap

// Remembers objects whose crashes were shielded and reports the crash when enabled
object CrashShield {
    /**
     * Weakly keyed, so a mark disappears once its item is garbage collected.
     */
    private val shielded: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean?>())
    var enabled: Boolean = false

    fun reportCrash(throwable: Throwable?, item: Any) {
        if (!enabled) return
        shielded.add(item)
        if (SdkContext.isReportingEnabled()) {
            StackTraceAnalyzer.detectFeatureFromStackTrace(throwable)
            CrashReport(throwable, CrashReport.Type.CrashShield).save()
        }
    }

    fun isShielded(item: Any): Boolean {
        return shielded.contains(item)
    }
}
