/*
 * Polls the system's list of processes in an error state. When an entry with this app's uid is
 * marked not responding, it saves the current main-thread stack as a JSON array of frame strings
 * in a ReportData. The last saved stack is kept in memory, so repeated polls of the same hang are
 * stored only once.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.crash.CrashShield
import app.dispatch.ReportUtils
import app.report.ReportData
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * 检测和汇报卡顿
 */
object AnrDetector {
    private val uid: Int = Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Updated only after the reportability check passes, so a stack that was skipped can still be
     * saved on a later poll.
     */
    private var lastStackTrace = ""
    private val watchdogTask: Runnable = AnrCheckTask

    @JvmStatic
    fun checkProcessErrors(manager: ActivityManager) {

        if (CrashShield.isShielded(AnrDetector::class.java)) {
            return
        }
        try {
            val processes = manager.processesInErrorState
            if (processes != null) {
                for (process in processes) {
                    // The match is by uid, so any process entry sharing this app's uid qualifies,
                    // not only the current pid.
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && process.uid == uid) {
                        val mainThread = Looper.getMainLooper().thread
                        val stackTrace = mainThread.stackTrace
                        val arr = JSONArray()
                        for (element in stackTrace) {
                            arr.put(element.toString())
                        }
                        val stackTraceString = arr.toString()
                        if (stackTraceString != lastStackTrace) {
                            if (ReportUtils.isReportableThread(mainThread)) {
                                lastStackTrace = stackTraceString
                                ReportData(process.shortMsg, stackTraceString).save()
                            }
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, AnrDetector::class.java)
        }
    }
}
