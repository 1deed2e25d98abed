/*
 * Reloads unlockData from the repository, then fires unlockEvent if the current pair has lock type
 * 2 and is already unlocked.
 */
package app.couple.detail

import com.tallatro.wallpaper.data.model.coin.unlock.contains

suspend fun CoupleWallpaperDetailViewModel.loadUnlockData() {
    unlockData = wallpapersRepository.getCoupleWallpaperUnlock()
    val wallpaper = wallpaper ?: return
    if (wallpaper.lock.type == 2
        && unlockData.contains(wallpaper)
    ) {
        unlockEvent.value = Unit
    }
}
