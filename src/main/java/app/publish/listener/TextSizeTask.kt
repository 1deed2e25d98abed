package app.publish.listener

import com.tallatro.wallpaper.ui.diy.make.DiyMakeView
import og.TextLayer

/**
 * Sets a text layer's size on the make view's handler thread, then redraws.
 */
class TextSizeTask(private val layer: TextLayer, private val size: Float, private val view: DiyMakeView) : Runnable {
    override fun run() {
        layer.style.size = size
        layer.refresh()
        view.redrawLayers()
    }
}
