/*
 * Handles a tap on one aspect-ratio option: it applies that option's ratio to the crop view,
 * refits the image, and marks it alone as selected.
 */
package app.diy.crop

import android.view.View
import android.view.ViewGroup
import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import com.tallatro.wallpaper.ui.diy.crop.widget.AspectRatioView

class AspectRatioClickListener(
    private val activity: CropActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Keep-aspect is turned off only for the toolsLayout child at index 1.
        activity.overlayView.setKeepAspectRatio(activity.diyBinding.toolsLayout.indexOfChild(v) != 1)
        val cb = (v as ViewGroup).getChildAt(0) as AspectRatioView
        activity.gestureCropView.setTargetAspectRatio(cb.getAspectRatio())
        activity.gestureCropView.setImageToWrapCropBounds()
        // The selection is rewritten only when the tapped view was not already selected.
        if (!v.isSelected) {
            for (item in activity.aspectRatioViews) {
                item.isSelected = item == v
            }
        }
    }
}
