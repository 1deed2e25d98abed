/*
 * Mirrors the crop view's rotation into the UI. Only onRotate acts: it writes the angle as whole
 * degrees and moves the progress wheel.
 */
package app.diy.crop

import com.tallatro.wallpaper.ui.diy.crop.CropActivity
import com.yalantis.ucrop.view.TransformImageView
import java.util.Locale

class RotationListener(
    private val activity: CropActivity
) : TransformImageView.TransformImageListener {
    override fun onLoadComplete() = Unit

    override fun onLoadFailure(e: Exception) = Unit

    override fun onRotate(currentAngle: Float) {
        // toInt truncates, so an angle of 45.9 shows as 45°.
        activity.diyBinding.valueText.text = String.format(
            Locale.getDefault(),
            "%d°",
            (currentAngle).toInt()
        )
        // Dividing by 180 means 90° sets the wheel to 0.5.
        activity.diyBinding.progressWheel.setScrollPercent(currentAngle / 180)
    }

    override fun onScale(currentScale: Float) = Unit
}
