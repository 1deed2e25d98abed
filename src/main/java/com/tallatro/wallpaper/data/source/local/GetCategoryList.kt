/*
 * Loads a category page from bundled JSON text named after the page, unwraps the ApiResponse, and
 * returns CategoryPage.EMPTY on any failure.
 */
package com.tallatro.wallpaper.data.source.local

import app.analytics.AnalyticsEvents
import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.category.CategoryPage

/**
 * 获取主题 类型列表
 */
private suspend fun WallpapersLocalDataSource.getCategoryList(page: String): CategoryPage {
    return try {
        val jsonData = AnalyticsEvents.readAssetText(context, "wallpapers_${page}")
        val apiResult: ApiResponse<CategoryPage> = gson.fromJson(
            jsonData,
            object : TypeToken<ApiResponse<CategoryPage>>() {}.type
        )
        // A null data field is turned into an exception so it reaches the same EMPTY fallback.
        apiResult.data
            ?: throw IllegalStateException(apiResult.errMessage)
    } catch (e: Exception) {
        CategoryPage.EMPTY
    }
}
