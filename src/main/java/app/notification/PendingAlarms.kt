/*
 * Holds process-wide in-memory lists of scheduled notification tasks and their alarm
 * PendingIntents in a singleton.
 */
package app.notification

import android.app.AlarmManager
import android.app.PendingIntent
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask

/**
 * 保存当前待定的Alarm数据.
 */
object PendingAlarms {
    val pendingTasks = ArrayList<LocalNotificationTask>()
    val pendingIntents = ArrayList<PendingIntent>()

    /**
     * Cancels every stored PendingIntent, then empties only pendingIntents; pendingTasks keeps its
     * entries.
     */
    fun cancelAll(alarmManager: AlarmManager) {
        if (pendingIntents.isEmpty()) {
            return
        }

        pendingIntents.forEach {
            alarmManager.cancel(it)
        }

        pendingIntents.clear()
    }
}
