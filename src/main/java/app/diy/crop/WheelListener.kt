/*
 * Turns drags on the progress wheel into rotation of the crop image: animations stop when a drag
 * starts, and the image is refit when it ends.
 */
package app.diy.crop

import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import com.tallatro.wallpaper.ui.diy.crop.widget.HorizontalProgressWheelView

class WheelListener(
    private val activity: CropActivity
) : HorizontalProgressWheelView.ScrollingListener {
    override fun onScrollStart() {
        activity.gestureCropView.cancelAllAnimations()
    }

    override fun onScroll(delta: Float, totalDistance: Float) {
        // For example, delta 10 with totalDistance 100 rotates the image by 18°.
        activity.gestureCropView.postRotate(delta / totalDistance * 180)
    }

    override fun onScrollEnd() {
        activity.gestureCropView.setImageToWrapCropBounds()
    }
}
