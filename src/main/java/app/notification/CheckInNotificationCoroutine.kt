/*
 * Builds and posts a local notification from a LocalNotificationTask unless the time from
 * repository.getLastJalroNixTime() falls today, in which case it returns early. The class is a
 * suspend function of CoroutineScope, so it can be handed to a coroutine builder; the scope
 * argument is not used.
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

internal class CheckInNotificationCoroutine(
    private val repository: WallpapersRepository,
    private val task: LocalNotificationTask,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    // Sends the check-in notification unless the user already checked in today.
    override suspend fun invoke(scope: CoroutineScope) {
        if (DateUtils.isToday(repository.getLastJalroNixTime())) {
            if (DebugFlags.DEBUG) {
                Log.d("LogUtil", "check in task completed, skip notification")
            }
            return
        }

        val (largeIcon, bigPicture) = AppUtils.prepareNotification(task, context)
        val notification = AppUtils.createNotification(context, task.title, task.text, largeIcon, bigPicture)

        // task.type doubles as the notification id, so a later post with the same type replaces
        // this one rather than adding a second.
        NotificationManagerCompat.from(context).notify(task.type, notification)
        val message = "${task.type} notification sent"
        if (DebugFlags.DEBUG) {
            Log.d("LogUtil", message)
        }
    }
}
