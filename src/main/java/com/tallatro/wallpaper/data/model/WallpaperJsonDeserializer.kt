package com.tallatro.wallpaper.data.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class WallpaperJsonDeserializer : JsonDeserializer<Wallpaper> {

    private val gson = Gson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Wallpaper {
        // Throws if the JSON is not an object or if "type" is absent or not a number.
        val type = json.asJsonObject.get("type").asInt
        // The "type" field picks the subclass, as Wallpaper numbers them; any other type is
        // read as a plain photo Wallpaper.
        return when (type) {
            1 -> gson.fromJson(json, VideoWallpaper::class.java)
            2 -> gson.fromJson(json, ParallaxWallpaper::class.java)
            3 -> gson.fromJson(json, GravityWallpaper::class.java)
            4 -> gson.fromJson(json, AnimWallpaper::class.java)
            else -> gson.fromJson(json, Wallpaper::class.java)
        }
    }
}
