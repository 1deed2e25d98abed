/*
 * Gson deserializer that turns a JSON object into the DiyWallpaper subclass chosen by its integer
 * type field. Each subclass is parsed by a separate private Gson instance, not by the supplied
 * context.
 */
package com.tallatro.wallpaper.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import java.lang.reflect.Type

class DiyWallpaperJsonDeserializer : JsonDeserializer<DiyWallpaper> {

    /**
     * No adapters are registered on this instance, so the fromJson calls below use Gson's default
     * reflection rather than any adapters the calling Gson carries.
     */
    private val gson = Gson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DiyWallpaper {
        // asJsonObject throws if the element is not a JSON object. A missing "type" field makes
        // get return null, and asInt then throws.
        val jsonObject = json.asJsonObject
        // The "type" field selects the concrete subclass to parse into
        val type = jsonObject.get("type").asInt
        // For example, {"type":2,...} becomes a DiyParallaxWallpaper. A type of 0, 4 or any other
        // value unlisted here falls back to the base DiyWallpaper.
        return when (type) {
            1 -> gson.fromJson(json, DiyVideoWallpaper::class.java)
            2 -> gson.fromJson(json, DiyParallaxWallpaper::class.java)
            3 -> gson.fromJson(json, DiyGravityWallpaper::class.java)
            else -> gson.fromJson(json, DiyWallpaper::class.java)
        }
    }
}
