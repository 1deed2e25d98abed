/*
 * Builds a Retrofit-backed WallpaperService on each invoke, using the shared OkHttpClientFactory
 * client and a Gson converter with default settings.
 */
package com.tallatro.wallpaper.data.source.remote

import com.google.gson.Gson
import com.tallatro.wallpaper.data.source.WallpaperService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object WallpaperServiceProvider : () -> WallpaperService {
    override fun invoke(): WallpaperService {
        // Each call creates a new Retrofit instance, so callers that want reuse have to keep the
        // returned service.
        return Retrofit.Builder()
            // The system property wallpaper.baseUrl (e.g. http://127.0.0.1:8089/) points the app
            // at another server.
            .baseUrl(System.getProperty("wallpaper.baseUrl", "https://api.service.example/"))
            .client(OkHttpClientFactory.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(WallpaperService::class.java)
    }

}
