/*
 * Each call returns LuckyLayout.createContent for the given layout, typed as Any.
 */
package lucky

import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyLayout

internal class LuckyLayoutProvider(private val layout: LuckyLayout) : () -> Any {
    override fun invoke(): Any {
        return LuckyLayout.createContent(layout)
    }
}
