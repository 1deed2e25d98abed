/*
 * Posts the daily reward notification built from a LocalNotificationTask, gated on
 * repository.getLastDailyCheckInTime() not being today. The steps are to check the timestamp, get
 * the large icon and big picture from AppUtils.prepareNotification, build the notification with
 * the task's title and text, then post it.
 */
package app.notification

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import debug.DebugFlags
import androidx.core.app.NotificationManagerCompat
import app.util3.AppUtils
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineScope

internal class DailyRewardNotificationCoroutine(
    private val repository: WallpapersRepository,
    private val task: LocalNotificationTask,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    // Sends the daily reward notification unless the reward was already claimed today.
    override suspend fun invoke(scope: CoroutineScope) {
        // A timestamp from any earlier day, such as yesterday at 23:59, fails isToday and lets the
        // notification through.
        if (DateUtils.isToday(repository.getLastDailyCheckInTime())) {
            if (DebugFlags.DEBUG) {
                Log.d("LogUtil", "daily reward task completed, skip notification")
            }
            return
        }

        val (largeIcon, bigPicture) = AppUtils.prepareNotification(task, context)
        val notification = AppUtils.createNotification(context, task.title, task.text, largeIcon, bigPicture)

        NotificationManagerCompat.from(context).notify(task.type, notification)
        val message = "${task.type} notification sent"
        if (DebugFlags.DEBUG) {
            Log.d("LogUtil", message)
        }
    }
}
