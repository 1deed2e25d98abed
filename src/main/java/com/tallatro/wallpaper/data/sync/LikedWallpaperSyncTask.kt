/*
 * Keeps liked wallpapers the same locally and online through the list-diff base class. Local likes
 * come from the repository after filtering, and online likes come from one ranged fetch. Likes
 * found only online are saved locally after their like state is set. Likes found only locally are
 * uploaded as a list of keys.
 */
package com.tallatro.wallpaper.data.sync

import com.tallatro.wallpaper.data.model.feed.ItemWallpaper
import com.tallatro.wallpaper.data.source.WallpapersRepository

class LikedWallpaperSyncTask(
    private val repository: WallpapersRepository
) : LocalOnlineSyncTask<ItemWallpaper>() {

    companion object {
        private const val TAG = "Sync/LikedWallpaper"
    }

    override suspend fun getLocalData(): List<ItemWallpaper> {
        val localData = repository.getLocalLikedWallpapers()
            .filterUnBlockWallpapers()
        return localData
    }

    override suspend fun getOnlineData(): List<ItemWallpaper> {
        val onlineData = repository.getLikedWallpapers(0, 10000)
        return onlineData
    }

    /**
     * Two items count as the same when their keys match, whatever their other fields hold.
     */
    override fun List<ItemWallpaper>.has(t: ItemWallpaper): Boolean {
        return isNotEmpty() && any { it.key == t.key }
    }

    override suspend fun syncToLocal(list: List<ItemWallpaper>) {
        list.forEach { it.state.syncLikeState(1) }
        repository.saveLocalLikedWallpapers(list)
    }

    override suspend fun syncToOnline(list: List<ItemWallpaper>) {
        val keys = mutableListOf<String>()
        list.forEach { keys.add(it.key) }
        repository.syncLikedWallpapers(keys)
    }
}
