@file:JvmName("DiyWallpaperKt")

package com.tallatro.wallpaper.data.model.diy

/**
 * A wallpaper with no image, so isEmpty() is true.
 */
fun emptyDiyWallpaper(type: Int = 0) = DiyWallpaper(type)
