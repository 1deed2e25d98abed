/*
 * Holds the current BoxElements in memory. On save, it writes them as JSON into private
 * preferences and then notifies the listener. setElements must be called before save.
 */
package app.gravity

import android.content.Context
import com.tallatro.jbox2d.BoxElements

object GravityWallpaperStore {

    internal val gson by lazy(GsonFactory)

    interface OnSaveListener {
        fun onSaved(boxElements: BoxElements)
    }

    var saveListener: OnSaveListener? = null

    internal var elements: BoxElements? = null

    fun save(context: Context) {
        // With no elements set, save writes nothing and does not call the listener.
        val e = elements ?: return
        val sp = context.getSharedPreferences(
            "gravity_wallpaper_settings", Context.MODE_PRIVATE
        )
        sp.edit().putString("gravity_wallpaper", gson.toJson(e)).apply()
        saveListener?.onSaved(e)
    }

    fun setElements(boxElements: BoxElements) {
        elements = boxElements
    }
}
