package app.util3

import com.tallatro.wallpaper.ui.diy.make.DiyMakeView
import og.TextLayer

/**
 * Sets a text layer's colour on the make view's handler thread, then redraws.
 */
class g_2(private val layer: TextLayer, private val color: Int, private val view: DiyMakeView) : Runnable {
    override fun run() {
        layer.style.color = color
        layer.refresh()
        view.redrawLayers()
    }
}
