/*
 * Decodes an image picked by URI, adds it to the editing view as a new layer, and records a
 * gravity element whose URL is that URI string, so that later deletion and preview can match the
 * element to its layer.
 */
package diy.gravity.ui

import android.net.Uri
import com.tallatro.wallpaper.data.model.diy.GravityElement
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import diy.decodeBitmapForUri

class AddImageForElementTask(
    private val uri: Uri,
    private val activity: DiyGravityActivity,
) {
    suspend fun run() {
        // If the URI fails to decode, the task stops here and adds neither a layer nor an element.
        val bitmap = decodeBitmapForUri(uri) ?: return
        activity.binding.makeView.addLayerFromUri(bitmap, uri)
        activity.binding.seekBar.progress = 10
        // Register the new image as a gravity element of the wallpaper
        activity.viewModel.apply {
            val el = GravityElement()
            el.url = uri.toString()
            el.density = 90f
            el.shape = 0
            // The element list is copied, extended and reassigned rather than changed in place.
            val list = wallpaper.elements.toMutableList()
            list.add(el)
            wallpaper.elements = list
            emptyState.postValue(false)
        }
    }
}
