// Stand-in for the Facebook SDK's instrument crash report (the app names it report.CrashReport): written to the log, not kept for upload.
package report

import android.util.Log

class CrashReport(private val throwable: Throwable?, private val type: Type) {
    enum class Type { CrashShield }

    fun save() {
        Log.w("CrashReport", "$type crash", throwable)
    }
}
