/*
 * Holds the unlock records for couple wallpapers, and EMPTY has none.
 */
package com.tallatro.wallpaper.data.model.coin.unlock

data class CoupleWallpaperUnlock(
    val list: List<CoupleWallpaperUnlockItem>
) {
    companion object {
        val EMPTY = CoupleWallpaperUnlock(emptyList())
    }
}
