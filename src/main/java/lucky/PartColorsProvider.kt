/*
 * Each call reads the lucky_part_colors string array and parses every entry into a color int. The
 * list keeps the array's order and is returned as Any.
 */
package lucky

import android.graphics.Color
import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyView
import cool.wallpapers.themes.widget.icon.background.pack.R

internal class PartColorsProvider(private val view: LuckyView) : () -> Any {
    override fun invoke(): Any {
        val colors = view.mContext.getResources().getStringArray(R.array.lucky_part_colors)
        val targetColors = arrayListOf<Int>()
        for (color in colors) {
            // Color.parseColor throws on an unrecognised string, so one bad entry ends the whole
            // call.
            val targetColor = Color.parseColor(color)
            targetColors.add(targetColor)
        }
        return targetColors
    }
}
