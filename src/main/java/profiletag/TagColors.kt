/*
 * Resolves the normal and selected tag text colors from the application context; first is normal,
 * second is selected.
 */
package profiletag

import androidx.core.content.ContextCompat
import com.tallatro.wallpaper.WallpaperApplication
import cool.wallpapers.themes.widget.icon.background.pack.R

object TagColors {
    /**
     * lazy computes the pair on first access, and every later read returns that same cached pair.
     */
    val colors: Pair<Int, Int> by lazy {
        val context = WallpaperApplication.appContext()
        Pair(
            ContextCompat.getColor(context, R.color.user_profile_tag_normal_text_color),
            ContextCompat.getColor(context, R.color.user_profile_tag_select_text_color)
        )
    }
}
