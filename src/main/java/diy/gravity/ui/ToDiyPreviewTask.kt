/*
 * Prepares the wallpaper and opens the preview screen. If the view has no layers, the task only
 * shows a hint. Otherwise, on the IO dispatcher, it clones the wallpaper and writes each image
 * layer's bitmap to a temp file. Elements in the clone that match the layer's URI are repointed to
 * that file. The clone, source and type are handed over through MemoryCache before the preview is
 * launched, and a click event is then logged with the element count.
 */
package diy.gravity.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.analytics.AnalyticsEvents
import app.core.AppSetupHelper
import app.diy.media.MediaUtils
import app.memory.MemoryCache
import app.telemetry.AnalyticsTracker
import app.util3.AppUtils
import app.wallpaper.util.tryLaunch
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.diy.layer.ImageLayerItem
import app.util.showToast
import diy.toUriString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToDiyPreviewTask(private val activity: DiyGravityActivity) {
    suspend fun run() {
        val makeView = activity.binding.makeView
        if (makeView.isEmpty()) {
            showToast(activity, R.string.diy_gravity_not_add_element_hint)
            return
        }
        activity.showLoading()
        val vm = activity.viewModel
        val layerlist = makeView.layerList
        // Save every image layer to a file and point the matching elements at it
        val bag = withContext(Dispatchers.IO) {
            vm.wallpaper.cloneWallpaper().also {
                try {
                    val count = layerlist.size
                    for (i in 0 until count) {
                        val layer = layerlist.getOrNull(i)
                        // Null and non-image layers are skipped, but the index still names the
                        // file, so the third layer writes img_2.
                        if (layer == null || layer !is ImageLayerItem) continue
                        val bmp = layer.bitmap
                        val file = AppUtils.createTempFile("img_$i")
                        val success = MediaUtils.saveBitmap(bmp, file, 80)
                        // If the save fails, the matching elements keep their original URLs.
                        if (!success) continue
                        val uriStr = file.toUriString()
                        val sbid = "${layer.uri}"
                        it.elements.forEach { e ->
                            if (TextUtils.equals(e.url, sbid)) {
                                e.url = uriStr
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // An exception stops processing of the remaining layers, but the partly
                    // updated clone is still returned and the preview still opens.
                    AppSetupHelper.reportException(ex)
                }
            }
        }
        activity.loadingDialog?.let { AnalyticsEvents.dismissDialogSafely(it) }

        val intent = Intent(activity, DiyPreviewActivity::class.java)
        MemoryCache.put("source", activity.source)
        MemoryCache.put("diy_type", 4)
        MemoryCache.put("diy_wallpaper", bag)
        activity.activityResultLauncher.tryLaunch(intent)

        // log
        val params = Bundle(activity.viewModel.analyticsParams)
        params.putString("cnt", activity.viewModel.wallpaper.elements.size.toString())
        AnalyticsTracker.logEvent("diy_layer_edit", "preview_click", params)
    }
}
