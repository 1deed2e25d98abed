/*
 * Downloads a charge animation's background and its two animation drawables at the same time, then
 * publishes them together as one ChargeResource on the view model. Afterwards it clears the
 * loading flag on every charge item. Because run is an extension on CoroutineScope, both downloads
 * run as children of the caller's scope.
 */
package customize

import android.app.Application
import android.os.SystemClock
import android.util.Log
import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.wallpaper.data.model.Wallpaper
import debug.DebugFlags
import app.setas.downloadBgContent
import app.setas.downloadChargeAnimContent
import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ChargeAnimDownloadTask(
    private val viewModel: CustomizeViewModel,
    private val content: ChargeAnimContent,
    private val application: Application,
    private val wallpaper: Wallpaper,
    private val startTime: Long
) {
    suspend fun CoroutineScope.run() {
        // Both async blocks start before either await, so the two downloads overlap and the wait
        // lasts about as long as the slower one.
        val bgDeferred = async {
            // If the color does not parse, null is passed on as the background color.
            val parsedColor = AppUtils.parseColorOrNull(content.bgColor)
            downloadBgContent(application, parsedColor, wallpaper)
        }
        val animDeferred = async {
            downloadChargeAnimContent(application, content)
        }
        val bgContent = bgDeferred.await()
        // The first component of the result is used as the normal drawable and the second as the
        // mixed drawable.
        val (normalDrawable, mixedDrawable) = animDeferred.await()
        if (DebugFlags.debug) Log.d(
            "ChargeAnim",
            "downloadChargeResource: elapsed ${SystemClock.elapsedRealtime() - startTime}"
        )
        viewModel.chargeResourceState.value = ChargeResource(
            content,
            bgContent,
            normalDrawable,
            mixedDrawable,
        )
        // The flags are changed in place on the existing items, and then that same list is written
        // back to the state.
        viewModel.chargeItemsState.value?.let { list ->
            list.forEach { it.loading = false }
            viewModel.chargeItemsState.value = list
        }
    }
}
