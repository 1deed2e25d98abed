/*
 * One unlock record, matched to a couple wallpaper by its key.
 */
package com.tallatro.wallpaper.data.model.coin.unlock

data class CoupleWallpaperUnlockItem(val key: String)
