/*
 * Adds a picked image as a parallax layer: the decoded bitmap goes to the make view, and a
 * ParallaxLayer with neutral power is recorded in the view model before the loading and add-layer
 * state refresh.
 */
package app.diy.parallax

import android.net.Uri
import com.tallatro.wallpaper.data.model.diy.ParallaxLayer
import com.tallatro.wallpaper.data.model.diy.ParallaxPower
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import diy.decodeBitmapForUri

suspend fun addImageLayer(uri: Uri, activity: DiyParallaxActivity) {
        // A failed decode returns before any view or view model change.
        val layerBitmap = decodeBitmapForUri(uri) ?: return

        activity.binding.makeView.addLayerFromUri(layerBitmap, uri)

        // add item
        val power = ParallaxPower().apply {
            powerX = 50.toPowerValue()
            powerY = 50.toPowerValue()
        }

        val uriStr = uri.toString()
        activity.viewModel.wallpaper.layers = activity.viewModel.wallpaper.layers.toMutableList().apply {
            // Removing entries with the same URL keeps one layer per URI.
            removeAll { it.url == uriStr }
            add(ParallaxLayer().apply {
                index = -1
                url = uriStr
                this.power = power
            })
        }

        activity.viewModel.loading.value = false
        activity.viewModel.canAddLayer.value = activity.viewModel.hasRoomForLayer()
        activity.showPower(power)
    }
