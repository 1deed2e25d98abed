/*
 * Opens the preview screen. The wallpaper is built from the make view's layers on the IO
 * dispatcher, or from the view model's normalized indexes when there are none. It is handed over
 * through MemoryCache, and the click is logged with the layer count.
 */
package app.diy.parallax

import android.content.Intent
import android.os.Bundle
import app.memory.MemoryCache
import app.telemetry.AnalyticsTracker
import app.analytics.AnalyticsEvents.dismissDialogSafely
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.toDiyPreview(activity: DiyParallaxActivity) {
        activity.showLoading()

        val layers = activity.binding.makeView.layerList
        val wallpaper = if (layers.isEmpty()) {
            activity.viewModel.normalizeLayerIndexes()
        } else {
            withContext(Dispatchers.IO) { activity.viewModel.handleMakeLayerWallpaper(layers) }
        }

        activity.loadingDialog?.let { dismissDialogSafely(it) }
        val source = activity.source
        val intent = Intent(activity, DiyPreviewActivity::class.java)
        // Source, type and wallpaper travel under these MemoryCache keys rather than as intent
        // extras.
        MemoryCache.put("source", source)
        MemoryCache.put("diy_type", 3)
        MemoryCache.put("diy_wallpaper", wallpaper)
        activity.resultLauncher.tryLaunch(intent)

        // Copying the bundle keeps the view model's base args free of cnt.
        val args = Bundle(activity.viewModel.analyticsBundle).apply {
            putString("cnt", wallpaper.layers.size.toString())
        }
        AnalyticsTracker.logEvent(
            "diy_layer_edit",
            "preview_click",
            args
        )
    }
