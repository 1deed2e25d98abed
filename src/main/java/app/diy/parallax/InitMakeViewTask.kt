/*
 * Configures the make view. Border color, width and the handle and delete icons are loaded on the
 * IO dispatcher, then applied. Listeners are wired so that layer selection updates the bottom
 * panel and deleting an image layer drops its entry from the view model.
 */
package app.diy.parallax

import android.graphics.Bitmap
import app.publish.listener.ActiveLayerChangedListener
import app.publish.listener.PublishListener
import app.analytics.AnalyticsEvents.loadBitmapResource
import compat.ColorUtils
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.diy.layer.DiyLayer
import app.diy.layer.ImageLayerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.clicklisteners.ClickHandler

suspend fun CoroutineScope.initMakeView(activity: DiyParallaxActivity) {
        val makeView = activity.binding.makeView
        var borderColor = 0
        var borderWidth = 0
        var handleBitmap: Bitmap? = null
        var deleteBitmap: Bitmap? = null
        // The locals are written inside the async block, and await makes sure they are set before
        // they are applied below. Null icons are simply not applied.
        async(Dispatchers.IO) {
            borderColor = ColorUtils.getColor(activity.appContext, R.color.diy_make_border_color)
            borderWidth = activity.resources.getDimensionPixelSize(R.dimen.diy_make_border_width)
            handleBitmap = loadBitmapResource(activity.resources, R.drawable.diy_make_handle_icon)
            deleteBitmap = loadBitmapResource(activity.resources, R.drawable.diy_make_delete_icon)
        }.await()

        // Type 3 matches the diy_type value passed to the preview screen.
        makeView.diyType = 3
        makeView.setBorderColor(borderColor)
        makeView.setBorderWidth(borderWidth.toFloat())
        handleBitmap?.let { makeView.setHandleBitmap(it) }
        deleteBitmap?.let { makeView.setDeleteBitmap(it) }
        makeView.bindLifecycle(activity.lifecycle)

        makeView.onActiveLayerChangedListener = (object : ActiveLayerChangedListener {
            override fun onActiveLayerChanged() {
                // UI work is posted to the main thread and skipped if the activity is finishing.
                activity.runOnUiThread {
                    activity.runIfNotFinishing {
                        activity.showAddOrPower()
                    }
                }
            }
        })
        makeView.onDeleteLayerResultListener = (object : PublishListener {
            override fun accept(layer: DiyLayer?) {
                // Only image layers map to wallpaper entries by URL, so other layer types and
                // layers without a URI change nothing.
                if (layer !is ImageLayerItem) return

                val viewModel = activity.viewModel
                val uri = layer.uri
                val layers = viewModel.wallpaper.layers
                uri?.toString()?.let { uriStr ->
                    val list = layers.toMutableList()
                    list.removeAll { it.url == uriStr }
                    viewModel.wallpaper.layers = list
                    // postValue allows this to run from any thread, and loading turns true once no
                    // layers remain.
                    viewModel.loading.postValue(list.isEmpty())
                    viewModel.canAddLayer.postValue(viewModel.hasRoomForLayer())
                }
            }
        })

        makeView.onMakeViewClickListener = ClickHandler(activity, 19)
    }
