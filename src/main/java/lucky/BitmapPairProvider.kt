/*
 * Each call decodes two drawable resources from the layout's resources and returns them as a Pair,
 * typed only as Any.
 */
package lucky

import android.graphics.BitmapFactory
import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyLayout

internal class BitmapPairProvider(private val layout: LuckyLayout) : () -> Any {
    override fun invoke(): Any {
        return Pair(
            BitmapFactory.decodeResource(layout.getResources(), 2131231288),
            BitmapFactory.decodeResource(layout.getResources(), 2131231287)
        )
    }
}
