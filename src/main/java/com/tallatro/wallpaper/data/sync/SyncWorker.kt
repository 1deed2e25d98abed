/*
 * Runs the background sync: three sync tasks share one repository and run concurrently on the IO
 * dispatcher. The repository comes from RepositoryHolder when it is set; otherwise it is built
 * from local and remote sources and cached there.
 */
package com.tallatro.wallpaper.data.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import injection.RepositoryHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    private val repository: WallpapersRepository

    init {
        // Reuse the shared repository, creating and caching it on first use
        repository = RepositoryHolder.repository ?: run {
            // The application context is used because the created repository is cached in the
            // holder beyond this worker.
            val applicationContext = appContext.applicationContext
            DefaultWallpapersRepository(
                WallpapersLocalDataSource(applicationContext),
                WallpapersRemoteDataSource(applicationContext)
            ).apply {
                RepositoryHolder.repository = this
            }
        }
    }

    override suspend fun doWork(): Result {
        val tasks = mutableListOf<SyncTask>(
            UnlockedWallpaperSyncTask(repository),
            LikedWallpaperSyncTask(repository),
            CoinsSyncTask(repository)
        )

        // Run all sync tasks in parallel and wait for every one of them
        return withContext(Dispatchers.IO) {
            // launch starts each task in the withContext scope; if any task throws, its siblings
            // are cancelled and the exception leaves doWork, so success is reached only when all
            // three complete.
            tasks.map { launch { it.sync() } }.joinAll()
            Result.success()
        }
    }

    companion object {
        private const val TAG = "Sync/Worker"
    }
}
