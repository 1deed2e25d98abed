/*
 * Loads the saved ANR report files, keeps the valid ones sorted by AnrReportComparator, and sends
 * up to five of them as "anr_reports". The full sorted list goes to AnrReportsCallback with 0.
 */
package app.anr

import app.crash.CrashShield
import app.dispatch.ReportUtils
import app.report.AnrFileFilter
import app.report.ReportData
import com.facebook.internal.w0_2
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportUploader {
    private val sending: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    fun sendCachedReports() {
        if (CrashShield.isShielded(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (w0_2.C()) {
                return
            }

            // A missing report directory gives an empty array, so an empty batch is still sent.
            val reports = ReportUtils.getReportDir()?.listFiles(AnrFileFilter) ?: emptyArray()
            val reportQueue = reports.map { ReportData.Loader.load(it) }
                .filter { it.isValid() }
                .sortedWith(AnrReportComparator)
            val array = JSONArray()
            // For example, with eight valid reports only indices 0 to 4 go into the array.
            for (i in 0 until minOf(reportQueue.size, 5)) {
                array.put(reportQueue[i])
            }

            ReportUtils.sendReports(
                "anr_reports", array, AnrReportsCallback(reportQueue, 0)
            )
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, AnrReportUploader::class.java)
        }
    }
}
