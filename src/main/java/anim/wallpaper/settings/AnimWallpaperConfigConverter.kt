package anim.wallpaper.settings

import com.google.gson.Gson

/**
 * Turns an AnimWallpaperConfig into Gson JSON and back, so it can be kept as a shared preferences
 * string.
 */
object AnimWallpaperConfigConverter : SharedPrefsValue.Converter<AnimWallpaperConfig, String> {
    private val gson = Gson()

    override fun serialize(value: AnimWallpaperConfig): String {
        return gson.toJson(value, AnimWallpaperConfig::class.java)
    }

    override fun convert(value: String): AnimWallpaperConfig? {
        // Any parse error, such as malformed JSON, gives null instead of throwing.
        return try {
            gson.fromJson(value, AnimWallpaperConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

}
