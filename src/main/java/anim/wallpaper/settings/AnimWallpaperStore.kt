/*
 * Keeps one anim wallpaper config in memory in a SharedPrefsValue and persists it as JSON in
 * private shared preferences. Callers first set a config, then call saveConfig to store it and
 * notify the listener. getConfig reads memory first and falls back to disk.
 */
package anim.wallpaper.settings

import android.content.Context

object AnimWallpaperStore {
    private val cache = SharedPrefsValue<AnimWallpaperConfig>()

    fun saveConfig(context: Context) {
        // Returns without writing or notifying if no config has been set, or if serializing gives
        // null.
        val value = cache.value ?: return
        val json = cache.converter.serialize(value) ?: return
        context.getSharedPreferences(cache.prefsName, Context.MODE_PRIVATE)
            .edit()
            .putString(cache.prefsKey, json)
            .apply()
        // apply commits to disk in the background, so the listener can run before the write is
        // finished.
        cache.listener?.onChanged(value)
    }

    /**
     * Chooses the config the anim wallpaper shows; saveConfig stores it.
     */
    fun setAsAnimWallpaper(config: AnimWallpaperConfig) {
        cache.value = config
    }

    /**
     * The chosen config, else the stored one (kept in memory once read).
     */
    fun getConfig(context: Context): AnimWallpaperConfig? {
        cache.value?.let { return it }
        val json = context.getSharedPreferences(cache.prefsName, Context.MODE_PRIVATE)
            .getString(cache.prefsKey, null) ?: return null
        // A stored value that fails to parse gives null and leaves the memory slot empty, so the
        // next call reads disk again.
        return cache.converter.convert(json)?.also { cache.value = it }
    }

    fun setListener(listener: SharedPrefsValue.OnChangedListener<AnimWallpaperConfig>?) {
        cache.listener = listener
    }

}
