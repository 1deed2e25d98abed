/*
 * Downloads a charge pack's background and animation at the same time in the caller's scope, joins
 * them into a ChargeResource and stores it in the shared chargeShow field. It then makes sure that
 * one PowerConnectionReceiver is registered for power connect and disconnect broadcasts. Last, it
 * marks the view model as unlocking and posts its set and unlock events. The object is itself a
 * suspend function of a CoroutineScope.
 */
package app.setas

import android.app.Application
import android.content.IntentFilter
import app.util.AppUtils
import com.tallatro.charge.data.model.BgContent
import com.tallatro.charge.data.model.ChargeAnimContent
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.charge.receiver.PowerConnectionReceiver
import com.tallatro.wallpaper.data.model.charge.WallContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ui.viewmodel.SingleEvent

class SetAsChargeCoroutine2(
    private val content: ChargeAnimContent,
    private val application: Application,
    private val viewModel: ChargePackViewModel,
    private val wallContent: WallContent
) : suspend (CoroutineScope) -> Unit {

    /**
     * Lets the object be passed wherever a suspend block taking a CoroutineScope is expected, such
     * as a launch call.
     */
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        // download content
        val bgDeferred = scope.async {
            // The parsed color, which may be null, is passed on to downloadBgContent together with
            // wallContent.
            val color = AppUtils.parseColorOrNull(content.bgColor)
            downloadBgContent(application, color, wallContent)
        }
        val chargeAnimDeferred = scope.async {
            downloadChargeAnimContent(application, content)
        }
        // wait for both downloads
        val bgContent: BgContent = bgDeferred.await()
        val chargeAnim = chargeAnimDeferred.await()
        val resource = ChargeResource(
            content,
            bgContent,
            chargeAnim.first,
            chargeAnim.second
        )
        // set
        com.facebook.appevents.o_2.chargeShow = resource
        val applicationContext = application.applicationContext
        // The receiver field is set before registration, so if registerReceiver throws, the field
        // stays non-null and later runs do not try to register again.
        if (com.facebook.appevents.o_2.powerConnectionReceiver == null) {
            val filter = IntentFilter()
            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED")
            filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
            filter.priority = Int.MAX_VALUE
            val receiver = PowerConnectionReceiver()
            com.facebook.appevents.o_2.powerConnectionReceiver = receiver
            try {
                applicationContext.applicationContext.registerReceiver(receiver, filter)
            } catch (e: Exception) {
                // a failed registration is ignored
            }
        }
        // show done
        viewModel.isUnlocking = true
        viewModel.mutableSetResult.value = SingleEvent(Unit)
        viewModel.mutableUnlockResult.value = SingleEvent(Unit)
    }
}
