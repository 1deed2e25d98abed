/*
 * Builds a DiyConfig stamped with version 1 and the current time, and stamps a wallpaper with its
 * DIY time.
 */
@file:JvmName("DiyConfigKt")

package com.tallatro.wallpaper.data.model.diy

fun generateDiyConfig(wallpapers: List<DiyWallpaper>): DiyConfig {
    val diyConfig = DiyConfig()
    diyConfig.versionCode = 1
    diyConfig.updateTime = System.currentTimeMillis()
    // Stores the caller's list reference and does not copy it.
    diyConfig.resources = wallpapers
    return diyConfig
}

/**
 * Mutates the given wallpaper in place and returns nothing.
 */
fun appendDiyWallpaperData(diyWallpaper: DiyWallpaper) {
    diyWallpaper.diyTime = System.currentTimeMillis()
}
