package com.tallatro.wallpaper.service

import android.support.v4.media.b_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cool.wallpapers.themes.widget.icon.background.pack.R
import debug.DebugFlags
import helpers.TopicSubscriber
import tracking.RevenueTracker
import app.util2.NotificationUtils

class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
    }

    override fun onDeletedMessages() {
    }

    /**
     * Each token refresh renews topic subscriptions and stores the new token for uninstall
     * tracking.
     */
    override fun onNewToken(token: String) {
        TopicSubscriber.subscribe()
        // Keep the refreshed token for uninstall tracking
        try {
            // If the tracker is not initialized yet, the token is not stored there at all.
            if (RevenueTracker.isInitialized()) {
                val instance = RevenueTracker.instance
                val editor = instance.preferences().edit()
                editor.putString("fcm_device_token_key", token)
                // commit writes synchronously, so the token is on disk before deviceInfo is
                // updated.
                editor.commit()
                val deviceInfo = instance.deviceInfo
                if (deviceInfo != null) {
                    deviceInfo.fcmDeviceToken = token
                }
            }
        } catch (e: RuntimeException) {
            RevenueTracker.recordException(e)
            RevenueTracker.logger.log("Exception", e)
        }
        if (DebugFlags.loggingEnabled) {
            b_2.h("trackUninstall fcmDeviceToken ", token, "SingularReporter")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The channel is created when the service starts, so it exists before any push is shown on
        // it.
        applicationContext?.let {
            val id = getString(R.string.fcm_notification_channel_id)
            val name = getString(R.string.fcm_notification_channel_name)
            val desc = getString(R.string.fcm_notification_channel_desc)
            NotificationUtils.createNotificationChannel(it, id, name, desc)
        }
    }
}
