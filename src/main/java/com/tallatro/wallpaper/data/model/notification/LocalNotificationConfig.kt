package com.tallatro.wallpaper.data.model.notification

/**
 * Local notification configuration
 */
data class LocalNotificationConfig(

    /**
     * Version
     */
    val version: String,

    /**
     * Notification tasks
     */
    val tasks: List<LocalNotificationTask>,

    )
