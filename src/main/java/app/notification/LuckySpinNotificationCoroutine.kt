/*
 * Posts the lucky spin notification unless the stored last_lucky_time preference is today. Unlike
 * the repository-based variants, it reads the timestamp through LongPrefProperty, which depends on
 * SpUtils having been initialised first.
 */
package app.notification

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import debug.DebugFlags
import androidx.core.app.NotificationManagerCompat
import app.util2.LongPrefProperty
import app.util2.SpUtils
import app.util3.AppUtils
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import kotlinx.coroutines.CoroutineScope

internal class LuckySpinNotificationCoroutine(
    private val task: LocalNotificationTask,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    // Sends the lucky spin notification unless the wheel was already spun today.
    override suspend fun invoke(scope: CoroutineScope) {
        // Stays 0 when SpUtils has no prefs; 0 ms is the epoch, which is never today, so an
        // uninitialised store results in the notification being posted.
        var lastLuckyTime = 0L
        val lastLuckyTimeReader = LongPrefProperty("last_lucky_time")
        // Preferences can only be read once SpUtils has been initialized.
        if (SpUtils.prefs == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
        } else {
            lastLuckyTime = lastLuckyTimeReader.invoke()
        }
        if (DateUtils.isToday(lastLuckyTime)) {
            return
        }

        val (largeIcon, bigPicture) = AppUtils.prepareNotification(task, context)
        val notification = AppUtils.createNotification(context, task.title, task.text, largeIcon, bigPicture)

        // task.type is the notification id, so reposting with the same type replaces the earlier
        // one.
        NotificationManagerCompat.from(context).notify(task.type, notification)
        val message = "${task.type} notification sent"
        if (DebugFlags.DEBUG) {
            Log.d("LogUtil", message)
        }
    }
}
