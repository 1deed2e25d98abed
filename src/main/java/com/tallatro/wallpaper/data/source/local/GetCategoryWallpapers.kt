/*
 * Loads a category's wallpaper feed from JSON text named after the category key, unwraps the
 * ApiResponse, and falls back to ApiFeedWallpaper.EMPTY on any failure.
 */
package com.tallatro.wallpaper.data.source.local

import app.analytics.AnalyticsEvents
import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.feed.ApiFeedWallpaper

/**
 * 获取壁纸
 */
private suspend fun WallpapersLocalDataSource.getCategoryWallpapers(categoryKey: String):
        ApiFeedWallpaper {
    return try {
        // The context comes from the application holder, not from the data source.
        val context = WallpaperApplication.holder.appContext
        val jsonData = AnalyticsEvents.readAssetText(context, "wallpapers_${categoryKey}")
        val apiResult: ApiResponse<ApiFeedWallpaper> = gson.fromJson(
            jsonData,
            object : TypeToken<ApiResponse<ApiFeedWallpaper>>() {}.type
        )
        // Missing data throws, landing in the catch that returns EMPTY.
        apiResult.data
            ?: throw IllegalStateException(apiResult.errMessage)
    } catch (e: Exception) {
        ApiFeedWallpaper.EMPTY
    }
}
