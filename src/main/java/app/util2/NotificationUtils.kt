/*
 * Checks and creates notification channels, and works on every API level. Below API 26 the channel
 * checks and channel creation are skipped, and only the app-wide switch from
 * NotificationManagerCompat counts.
 */
package app.util2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {
	/**
	 * App-level notifications must be on. On API 26+, the local_notification channel must also
	 * exist and not be blocked.
	 */
	fun areNotificationsEnabled(context: Context): Boolean {
		val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
		if (!enabled) {
			return false
		}

		// 单走一个开关关了
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// On API 26+, a channel that was never created counts as disabled, so
			// createNotificationChannel2 must have run with this id first.
			val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			val id = "local_notification"
			val channel = manager.getNotificationChannel(id)
			// IMPORTANCE_NONE is what the system reports when the user turns the channel off.
			return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
		}

		return true
	}

	/**
	 * Creates a channel with default importance, so its notifications make sound but do not pop
	 * up. It does nothing below API 26.
	 */
	fun createNotificationChannel2(context: Context, id: String, name: String, description: String) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
			channel.description = description
			val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			notificationManager.createNotificationChannel(channel)
		}
	}
}
