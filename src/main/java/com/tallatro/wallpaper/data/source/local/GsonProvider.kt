/*
 * Builds a Gson that deserializes Wallpaper through WallpaperJsonDeserializer; each invoke creates
 * a new instance.
 */
package com.tallatro.wallpaper.data.source.local

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.WallpaperJsonDeserializer

internal object GsonProvider : Function0<Gson> {

    override fun invoke(): Gson {
        return GsonBuilder().apply {
            registerTypeAdapter(Wallpaper::class.java, WallpaperJsonDeserializer())
        }.create()
    }

}
