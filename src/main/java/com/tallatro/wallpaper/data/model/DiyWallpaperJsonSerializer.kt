/*
 * Gson serializer that mirrors the deserializer: it writes a DiyWallpaper using the class named by
 * its type field, so that subclass's fields are included. The JSON text produced is then parsed
 * back into a tree for Gson to embed.
 */
package com.tallatro.wallpaper.data.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import java.lang.reflect.Type

class DiyWallpaperJsonSerializer : JsonSerializer<DiyWallpaper> {

    private val gson = Gson()

    override fun serialize(
        src: DiyWallpaper?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Passing the concrete class makes Gson reflect over that subclass's fields, not only
        // those of the declared base type. A type of 2, for instance, writes the parallax fields.
        val str = when (src?.type) {
            1 -> gson.toJson(src, DiyVideoWallpaper::class.java)
            2 -> gson.toJson(src, DiyParallaxWallpaper::class.java)
            3 -> gson.toJson(src, DiyGravityWallpaper::class.java)
            else -> gson.toJson(src, DiyWallpaper::class.java)
        }
        // serialize must return a JsonElement, so the string is parsed back into a tree.
        // asJsonObject requires that the output is a JSON object.
        return gson.fromJson<JsonElement>(str, JsonElement::class.java).asJsonObject
    }
}
