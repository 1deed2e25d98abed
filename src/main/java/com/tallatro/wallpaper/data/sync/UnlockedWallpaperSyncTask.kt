/*
 * Syncs unlocked wallpapers in both directions by giving the LocalOnlineSyncTask base local and
 * online lists, a key-based membership test and two write-back steps.
 */
package com.tallatro.wallpaper.data.sync

import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.source.WallpapersRepository

class UnlockedWallpaperSyncTask(
    private val repository: WallpapersRepository
) : LocalOnlineSyncTask<ItemWallpaper>() {

    companion object {
        private const val TAG = "Sync/UnlockedWallpaper"
    }

    /**
     * The local side is history entries that pass filterUnBlockWallpapers and are flagged
     * unlocked.
     */
    override suspend fun getLocalData(): List<ItemWallpaper> =
        repository.getWallpapersHistory()
            .filterUnBlockWallpapers()
            .filter { it.unlocked }

    override suspend fun getOnlineData(): List<ItemWallpaper> =
        repository.getUnlockedWallpapers(0, 10000)

    override fun List<ItemWallpaper>.has(t: ItemWallpaper): Boolean =
        any { it.key == t.key }

    /**
     * Each item's state is marked unlocked by its lock type before it is saved to history.
     */
    override suspend fun syncToLocal(list: List<ItemWallpaper>) {
        list.forEach {
            it.state.updateUnlockedBy(it.lock.type)
            repository.saveWallpaperHistory(it)
        }
    }

    override suspend fun syncToOnline(list: List<ItemWallpaper>) {
        repository.batchUnlock(list.map { it.key })
    }
}
