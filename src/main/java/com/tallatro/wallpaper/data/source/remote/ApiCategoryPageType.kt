/*
 * Captures the generic type ApiResponse<CategoryPage> so Gson can deserialize this wrapped
 * response at runtime.
 */
package com.tallatro.wallpaper.data.source.remote

import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.category.CategoryPage

class ApiCategoryPageType : TypeToken<ApiResponse<CategoryPage>>()
