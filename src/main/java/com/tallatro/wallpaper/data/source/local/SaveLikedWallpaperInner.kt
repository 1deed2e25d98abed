/*
 * Serializes the whole liked list to JSON and overwrites likedFile(); any exception is reported,
 * not rethrown, so callers see no failure.
 */
package com.tallatro.wallpaper.data.source.local

import app.core.AppSetupHelper
import com.tallatro.wallpaper.data.model.LikedWallpaper

/**
 * 本地收藏写 文件
 */
private suspend fun WallpapersLocalDataSource.saveLikedWallpaperInner(liked: LikedWallpaper) {
    try {
        val file = likedFile()
        val jsonData = gson.toJson(liked)
        file.writeText(jsonData)
    } catch (e: Exception) {
        AppSetupHelper.reportException(e)
    }
}
