/*
 * Dispatches a scheduled local notification when its alarm fires. If the user has turned
 * notifications off, every alarm in PendingAlarms is cancelled and its task list emptied.
 * Otherwise the intent's "type" extra picks the first pending LocalNotificationTask with that
 * type, and the task type picks which notification coroutine to build. Two of the three coroutine
 * kinds need a wallpapers repository, which is taken from RepositoryHolder or built and stored
 * there on first use. The built coroutine is then handed to CoroutineLauncher to run.
 */
package com.tallatro.wallpaper.notification

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.notification.LocalNotificationTask
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import app.coroutine.CoroutineLauncher
import injection.RepositoryHolder
import app.notification.CheckInNotificationCoroutine
import app.notification.DailyRewardNotificationCoroutine
import app.notification.LuckySpinNotificationCoroutine
import app.notification.PendingAlarms
import app.util2.NotificationUtils

class LocalNotificationAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (!NotificationUtils.areNotificationsEnabled(context)) {
            // Notifications are off: cancel every scheduled alarm and forget the pending tasks
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            PendingAlarms.cancelAll(alarmManager)
            PendingAlarms.pendingTasks.clear()
            return
        }
        // A missing extra reads as 0. If no pending task has the requested type, the broadcast is
        // ignored.
        val type = intent.getIntExtra("type", 0)
        val task: LocalNotificationTask =
            PendingAlarms.pendingTasks.firstOrNull { it.type == type } ?: return
        val coroutine = when (task.type) {
            200 -> {
                val application = context.applicationContext as WallpaperApplication
                // One repository is shared across receivers. If RepositoryHolder is empty, one is
                // built from the local and remote sources on the application context and stored
                // there, so later alarms reuse it. Branch 300 repeats the same steps.
                var repository = RepositoryHolder.repository
                if (repository == null) {
                    val appContext = application.applicationContext
                    repository = DefaultWallpapersRepository(
                        WallpapersLocalDataSource(appContext),
                        WallpapersRemoteDataSource(appContext)
                    )
                    RepositoryHolder.repository = repository
                }
                DailyRewardNotificationCoroutine(repository, task, context)
            }
            300 -> {
                val application = context.applicationContext as WallpaperApplication
                var repository = RepositoryHolder.repository
                if (repository == null) {
                    val appContext = application.applicationContext
                    repository = DefaultWallpapersRepository(
                        WallpapersLocalDataSource(appContext),
                        WallpapersRemoteDataSource(appContext)
                    )
                    RepositoryHolder.repository = repository
                }
                CheckInNotificationCoroutine(repository, task, context)
            }
            // Type 400 needs no repository. Any type other than 200, 300 or 400 builds nothing and
            // returns before anything is launched.
            400 ->
                LuckySpinNotificationCoroutine(task, context)
            else -> return
        }
        CoroutineLauncher.launch(CoroutineLauncher.scope(), null, coroutine, 3)
    }

    companion object
}
