/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed token triggers
 * TopicSubscriber.subscribe() and is passed to Singular, and it is logged only when
 * DebugFlags.loggingEnabled is set. Creating the service registers a notification channel whose
 * id, name and description come from string resources.
 */
package com.tallatro.wallpaper.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cool.wallpapers.themes.widget.icon.background.pack.R
import debug.DebugFlags
import app.messaging.TopicSubscriber
import app.util2.NotificationUtils
import vc.Singular

class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
    }

    override fun onDeletedMessages() {
    }

    override fun onNewToken(token: String) {
        TopicSubscriber.subscribe()
        // Keep the refreshed token for uninstall tracking
        Singular.setFCMDeviceToken(token)
        if (DebugFlags.loggingEnabled) {
            Log.d("SingularReporter", "trackUninstall fcmDeviceToken $token")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The channel is registered on every service creation. The step is skipped when
        // applicationContext is null.
        applicationContext?.let {
            val id = getString(R.string.fcm_notification_channel_id)
            val name = getString(R.string.fcm_notification_channel_name)
            val desc = getString(R.string.fcm_notification_channel_desc)
            NotificationUtils.createNotificationChannel2(it, id, name, desc)
        }
    }
}
