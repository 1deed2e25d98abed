/*
 * Enqueues a one-off WorkManager run of SyncWorker, for VIP users only, under one unique work
 * name.
 */
package com.tallatro.wallpaper.data.sync

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.tallatro.wallpaper.WallpaperApplication
import app.core.AppSetupHelper

object SyncManager {

    private const val TAG = "Sync/Manager"
    private const val RESOURCES_SYNC = "resources_sync"

    private val workManager: WorkManager =
        WorkManager.getInstance(WallpaperApplication.context)

    fun sync() {
        if (!AppSetupHelper.isVip()) return
        val request = OneTimeWorkRequestBuilder<SyncWorker>()
            .addTag(RESOURCES_SYNC)
            .build()
        // With KEEP, a call made while this unique work is pending or running is dropped, so syncs
        // never pile up.
        workManager.beginUniqueWork(
            RESOURCES_SYNC,
            ExistingWorkPolicy.KEEP,
            listOf(request)
        ).enqueue()
    }
}
