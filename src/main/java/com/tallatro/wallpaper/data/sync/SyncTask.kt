/*
 * Common contract for one suspending sync operation, which SyncWorker runs in parallel.
 */
package com.tallatro.wallpaper.data.sync

interface SyncTask {

    suspend fun sync()
}
