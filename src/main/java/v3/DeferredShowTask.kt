package v3

import app.publish.listener.ActiveLayerChangedListener
import com.tallatro.wallpaper.ui.diy.make.DiyMakeView

/**
 * Posted by a DiyMakeView on its handler thread; kind 13 tells the listener that the active layer
 * changed.
 */
class DeferredShowTask(
    private val listener: ActiveLayerChangedListener,
    private val view: DiyMakeView,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            13 -> listener.onActiveLayerChanged()
        }
    }
}
