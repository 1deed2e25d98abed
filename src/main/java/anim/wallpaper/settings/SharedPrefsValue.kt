/*
 * Bundles the preference file name, key, JSON converter, change listener and in-memory value that
 * AnimWallpaperStore uses for its one stored config.
 */
package anim.wallpaper.settings

class SharedPrefsValue<T> {
    val prefsName = "anim_wallpaper_settings"
    val prefsKey = "anim_wallpaper_config"
    val converter: Converter<T, String> = AnimWallpaperConfigConverter as Converter<T, String>

    var listener: OnChangedListener<T>? = null
    var value: T? = null

    interface Converter<T, V> {
        fun serialize(value: T): V?
        fun convert(value: V): T?
    }

    interface OnChangedListener<T> {
        fun onChanged(value: T)
    }

}
