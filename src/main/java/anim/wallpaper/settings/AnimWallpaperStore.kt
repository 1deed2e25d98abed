package anim.wallpaper.settings

import android.content.Context

object AnimWallpaperStore {
    private val cache = SharedPrefsValue<AnimWallpaperConfig>()

    /**
     * No-op while no value is cached. apply() writes asynchronously, so the listener may run
     * before the data reaches disk.
     */
    fun saveConfig(context: Context) {
        val value = cache.value ?: return
        val json = cache.converter.serialize(value) ?: return
        context.getSharedPreferences(cache.prefsName, Context.MODE_PRIVATE)
            .edit()
            .putString(cache.prefsKey, json)
            .apply()
        cache.listener?.onChanged(value)
    }

    /** Keeps the config to apply; saveConfig writes it once the wallpaper is set. */
    fun setAsAnimWallpaper(config: AnimWallpaperConfig) {
        cache.value = config
    }

}
