/*
 * Tests and extends an unlock list by wallpaper key, without adding duplicates.
 */
@file:JvmName("CoupleWallpaperUnlockKt")

package com.tallatro.wallpaper.data.model.coin.unlock

import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper

fun CoupleWallpaperUnlock.contains(item: CoupleWallpaper): Boolean {
    return list.any { it.key == item.key }
}

/**
 * Returns this same instance if the key is already unlocked, else a copy with one item appended.
 */
operator fun CoupleWallpaperUnlock.plus(story: CoupleWallpaper): CoupleWallpaperUnlock {
    return if (contains(story)) this else copy(
        list = list + CoupleWallpaperUnlockItem(story.key)
    )
}
