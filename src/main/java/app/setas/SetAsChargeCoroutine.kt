/*
 * Sets a charging animation show. The background and the animation files download in parallel, and
 * the combined ChargeResource is stored in o_2.chargeShow. A power connection receiver is then
 * registered, after which the view model sets pending and fires the video-set and set-done events.
 * Registration runs only while o_2.powerConnectionReceiver is null, so repeated calls keep a
 * single receiver.
 */
package app.setas

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import com.facebook.appevents.o_2
import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.charge.receiver.PowerConnectionReceiver
import com.tallatro.wallpaper.data.model.charge.WallContent
import ui.viewmodel.SingleEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.util.AppUtils

suspend fun ChargePackSetAsViewModel.setAsCharge(
    animContent: ChargeAnimContent, app: Application, data: WallContent
) {
    // coroutineScope waits for both async downloads, and if one of them fails it cancels the other
    // and rethrows, so nothing after the awaits runs.
    coroutineScope {
        val bgContentTask = async {
            downloadBgContent(app, AppUtils.parseColorOrNull(animContent.bgColor), data)
        }
        val downloadChargeAnimTask =
            async { downloadChargeAnimContent(app, animContent) }
        val bgContent = bgContentTask.await()
        val (config, files) = downloadChargeAnimTask.await()

        o_2.chargeShow = ChargeResource(animContent, bgContent, config, files)

        startPowerConnectionReceiver(app)

        pending = true
        mutableVideoSet.value = SingleEvent(Unit)
        mutableSetDone.value = SingleEvent(Unit)

    }
}


// Registers the power connection receiver only once per process (also at the app's start, when a show is saved).
fun startPowerConnectionReceiver(app: Application) {
    val applicationContext = app.applicationContext
    if (o_2.powerConnectionReceiver == null) {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            priority = Int.MAX_VALUE
        }
        val receiver = PowerConnectionReceiver()
        // The receiver is stored before registration, so if registerReceiver throws, the exception
        // is swallowed and later calls will not try again.
        o_2.powerConnectionReceiver = receiver
        try {
            applicationContext.applicationContext.registerReceiver(receiver, filter)
        } catch (e: Exception) {
        }
    }
}
