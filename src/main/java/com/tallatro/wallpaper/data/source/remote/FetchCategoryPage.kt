/*
 * Reads one category page from a remote-config string and parses it as an ApiResponse wrapper; any
 * exception along the way yields CategoryPage.EMPTY.
 */
package com.tallatro.wallpaper.data.source.remote

import com.google.gson.Gson
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.category.CategoryPage
import remoteconfig.RemoteConfigLoader

internal suspend fun fetchCategoryPage(gson: Gson, page: String): CategoryPage =
    try {
        // For page "home" the looked-up key is page_home.
        val key = "page_$page"
        val data = RemoteConfigLoader.getString(key)
        val dataType = ApiCategoryPageType().type
        val response = gson.fromJson<ApiResponse<CategoryPage>>(data, dataType)
        // A null data field is turned into an exception carrying errMessage, so the catch below
        // maps it to EMPTY as well.
        response.data ?: throw IllegalStateException(response.errMessage)
    } catch (e: Exception) {
        CategoryPage.EMPTY
    }
