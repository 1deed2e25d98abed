/*
 * Stores a Parallax as JSON in private shared preferences, then tells the optional listener which
 * value was saved.
 */
package app.parallax

import android.content.Context
import com.kk.parallax3d.model.Parallax
import com.google.gson.GsonBuilder

object ParallaxStore {
    val saver = Saver()

    /**
     * Only one listener is held, and setting another replaces it.
     */
    var listener: SaveListener? = null

    interface SaveListener {
        fun onSaved(parallax: Parallax)
    }

    class Saver {
        fun save(context: Context, parallax: Parallax) {
            context.getSharedPreferences("parallax_wallpaper_setting", Context.MODE_PRIVATE).edit()
                .putString("parallax_image", gson.toJson(parallax)).apply()
            listener?.onSaved(parallax)
        }
    }

    /**
     * The Gson instance is created on the first save and reused afterwards.
     */
    private val gson by lazy { GsonBuilder().create() }
}
