/*
 * Toggles a wallpaper's liked state: the local database is updated first, then the server, but
 * only when the network is reported available.
 */
package app.like

import com.tallatro.wallpaper.data.model.Wallpaper
import util.network.NetworkUtils

/**
 * A true like undoes the like in both places; false records it in both.
 */
suspend fun WallpaperLikedViewModel.saveLikedState(like: Boolean, wallpaper: Wallpaper) {
    //本地数据库处理
    if (like) {
        repository.deleteLocalLikedWallpaper(wallpaper.key)
    } else {
        repository.saveLocalLikedWallpaper(wallpaper.toItemWallpaper())
    }

    //网络请求处理
    if (NetworkUtils.instance.isNetworkAvailable()) {
        if (like) {
            repository.disLikedWallpaper(wallpaper.key)
        } else {
            repository.likedWallpaper(wallpaper.key)
        }
    }
}
