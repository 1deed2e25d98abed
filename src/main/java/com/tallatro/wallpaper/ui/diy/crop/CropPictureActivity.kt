/*
 * Crops the image at the cached "input_uri" into "output_uri" using uCrop's GestureCropImageView.
 * initViews finishes at once if either URI is missing. It also finishes, with result code 2 and an
 * "error_message" extra, if the image cannot be loaded. Otherwise it locks a rectangular crop to
 * the third AspectRatio entry. In initData, toolbar navigation deletes any file already at the
 * output path and returns RESULT_CANCELED, while the action button saves the crop through
 * CropPictureResultCallback.
 */
package com.tallatro.wallpaper.ui.diy.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.click.BindingActivity
import app.binding.CropActivityBinding
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.GestureCropImageView
import app.diy.crop.AspectRatio
import app.diy.crop.CropPictureResultCallback
import java.io.File
import app.memory.MemoryCache
import storage.UriUtils
import app.util.AppUtils

class CropPictureActivity : BindingActivity<CropActivityBinding>() {

    companion object

    /**
     * Both URIs are assigned only after the null check passes.
     */
    private lateinit var inputUri: Uri
    private lateinit var outputUri: Uri
    private lateinit var gestureCropImageView: GestureCropImageView

    override fun inflateBinding(): CropActivityBinding {
        return CropActivityBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        AppUtils.applyStatusBarColor(this)
        MemoryCache.getString("source", "")
        val inputUri = MemoryCache.get<Uri>("input_uri")
        val outputUri = MemoryCache.get<Uri>("output_uri")
        if (inputUri == null || outputUri == null) {
            finish()
            return
        }

        this.inputUri = inputUri
        this.outputUri = outputUri
        gestureCropImageView = viewBinding.cropView.cropImageView
        try {
            // Loading can throw; the exception message is passed back to the caller instead of
            // crashing.
            gestureCropImageView.setImageUri(inputUri, outputUri)
        } catch (e: Exception) {
            val error = e.message ?: "unknown exception"
            setResult(2, Intent().apply {
                putExtra("error_message", error)
            })
            finish()
            return
        }

        viewBinding.cropView.setRectCropMode()

        // Uses index 2 of the shared ratio list; a 9:16 entry, for example, would give a target of
        // 9 / 16 = 0.5625.
        val selectedAspectRatio = AspectRatio.aspectRatios.get(2)
        val targetAspectRatioX: Float = selectedAspectRatio.aspectRatioX.toFloat()
        val targetAspectRatioY: Float = selectedAspectRatio.aspectRatioY.toFloat()
        // A zero or negative component falls back to SOURCE_IMAGE_ASPECT_RATIO, which keeps the
        // image's own proportions.
        if (targetAspectRatioX > 0 && targetAspectRatioY > 0) {
            gestureCropImageView.targetAspectRatio = targetAspectRatioX / targetAspectRatioY
        } else {
            gestureCropImageView.targetAspectRatio = CropImageView.SOURCE_IMAGE_ASPECT_RATIO
        }
        // Moves and scales the image, with animation, so it covers the crop bounds.
        gestureCropImageView.setImageToWrapCropBounds(true)
    }

    override fun initData() {
        viewBinding.toolBar.apply {
            // Cancelling removes a partly written output file; a null or empty path skips the
            // delete.
            onNavigationClickListener = {
                UriUtils.getPath(this@CropPictureActivity, outputUri)?.let { path ->
                    if (path.isNotEmpty()) {
                        val file = File(path)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                }

                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            // PNG is lossless, so Bitmap compression ignores the 80 quality value.
            onActionClickListener = {
                gestureCropImageView.cropAndSaveImage(
                    Bitmap.CompressFormat.PNG,
                    80,
                    CropPictureResultCallback(this@CropPictureActivity)
                )
            }
        }
    }

}
