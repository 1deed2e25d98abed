package g4

import android.graphics.Typeface
import com.tallatro.wallpaper.ui.diy.make.DiyMakeView
import og.TextLayer

/**
 * Work a DiyMakeView queues on its handler thread; kind 5 sets a text layer's typeface, then
 * redraws.
 */
class DispatchRunnable(
    private val layer: TextLayer,
    private val typeface: Typeface,
    private val view: DiyMakeView,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                layer.style.typeface = typeface
                layer.refresh()
                view.redrawLayers()
            }
        }
    }
}
