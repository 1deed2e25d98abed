/*
 * Forwards each shape picked in the shape adapter to the activity's shape overlay as its new path.
 */
package app.diy.crop

import android.graphics.Path
import com.tallatro.wallpaper.ui.diy.crop.CropActivity

class ShapePathListener(
    private val activity: CropActivity
) : CropShapeAdapter.ShapeSelectListener {
    override fun onShapeSelected(path: Path) {
        activity.shapeOverlayView.setShapePath(path)
    }
}
