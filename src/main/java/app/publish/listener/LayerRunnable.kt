package app.publish.listener

import com.tallatro.wallpaper.ui.diy.make.DiyMakeView

/**
 * Work a DiyMakeView queues on its handler thread: kind 0 redraws the layers, kind 1 removes the
 * active layer.
 */
class LayerRunnable(private val view: DiyMakeView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> view.redrawLayers()
            1 -> DiyMakeView.deleteActiveLayer(view)
        }
    }
}
