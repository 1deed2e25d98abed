package app.diy.crop

import crop.PathStateChangedListener
import com.tallatro.wallpaper.ui.diy.crop.CropActivity

class CropDialogListener(
    private val activity: CropActivity
) : PathStateChangedListener {
    /**
     * A change of draw mode and of path completion both refresh the path button the same way.
     */
    override fun onDrawPathModeChanged() {
        activity.updatePathButton()
    }

    override fun onPathCompletedChanged() {
        activity.updatePathButton()
    }
}
