/*
 * Sets up the editing view when the screen starts. Border colour, border width and the delete and
 * zoom bitmaps are loaded on the IO dispatcher, then applied on the caller's thread together with
 * the view type, lifecycle and listeners. Layer-change events are forwarded to the activity on the
 * UI thread. Deleting an image layer removes every element whose URL equals that layer's URI
 * string and refreshes the empty-state flag, and clicks go to a ClickDispatcher.
 */
package diy.gravity.ui

import android.graphics.Bitmap
import app.analytics.AnalyticsEvents
import compat.ColorUtils
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.diy.layer.ImageLayerItem
import app.clicklisteners.ClickDispatcher
import app.publish.listener.ActiveLayerChangedListener
import app.publish.listener.PublishListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class InitMakeViewTask(private val activity: DiyGravityActivity) {
    suspend fun run() {
        val makeView = activity.binding.makeView
        var borderColor = 0
        var borderWidth = 0
        var handleBitmap: Bitmap? = null
        var deleteBitmap: Bitmap? = null
        // The awaited async inside coroutineScope suspends until all four values are loaded, so
        // the locals are filled before the view uses them below.
        coroutineScope {
            async(Dispatchers.IO) {
                borderColor = ColorUtils.getColor(activity.appContext,
                    R.color.diy_make_border_color)
                borderWidth = activity.resources.getDimensionPixelSize(
                    R.dimen.diy_make_border_width)
                deleteBitmap = AnalyticsEvents.loadBitmapResource(activity.resources,
                    R.drawable.ic_diy_make_delete)
                handleBitmap = AnalyticsEvents.loadBitmapResource(activity.resources,
                    R.drawable.ic_diy_make_zoom)
            }.await()
        }

        makeView.diyType = 4

        makeView.setBorderColor(borderColor)
        makeView.setBorderWidth(borderWidth.toFloat())
        // Either bitmap may still be null after loading, and in that case its setter is simply
        // skipped.
        handleBitmap?.let { makeView.setHandleBitmap(it) }
        deleteBitmap?.let { makeView.setDeleteBitmap(it) }
        makeView.bindLifecycle(activity.lifecycle)
        makeView.onActiveLayerChangedListener = object : ActiveLayerChangedListener {
            override fun onActiveLayerChanged() {
                activity.runOnUiThread {
                    activity.setActiveLayerChanged()
                }
            }
        }
        makeView.onDeleteLayerResultListener = PublishListener {
            if (it !is ImageLayerItem) {
                return@PublishListener
            }
            val uri = it.uri
            val elements = activity.viewModel.wallpaper.elements
            // A deleted layer without a URI leaves the element list unchanged.
            val url = uri?.toString() ?: return@PublishListener
            val list = elements.toMutableList()
            list.removeAll { el ->
                el.url == url
            }
            activity.viewModel.apply {
                wallpaper.elements = list
                // The value is set directly rather than posted, so this listener has to run on the
                // main thread for LiveData to accept it.
                emptyState.value = list.isEmpty()
            }
        }

        makeView.onMakeViewClickListener = ClickDispatcher(activity, 18)
    }
}
