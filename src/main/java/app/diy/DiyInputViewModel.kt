/*
 * Holds texts that wait for a reward-ad unlock and publishes each one as a one-shot event once the
 * reward arrives. The caller stores pendingFirstText and/or pendingSecondText first, then calls
 * handleUnlockResult to try to show the ad. If the ad cannot be shown, dialogEvents fires instead.
 * On reward, AdEventListener moves each pending text into its event stream and clears it.
 */
package app.diy

import android.app.Application
import ads.DiyUnlockPlacement
import ads.RewardAdListener
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import adunit.AdUnit
import ui.viewmodel.SingleEvent

class DiyInputViewModel(application: Application) : AndroidViewModel(application) {

    val firstTextEvents = MutableLiveData<SingleEvent<String>>()
    /**
     * The same MutableLiveData object under a second name, not a read-only view.
     */
    val firstText = firstTextEvents

    val secondTextEvents = MutableLiveData<SingleEvent<String>>()
    val secondText = secondTextEvents

    val dialogEvents = MutableLiveData<SingleEvent<Unit>>()
    val dialog = dialogEvents

    val adListener = AdEventListener()

    var pendingFirstText: String? = null
    var pendingSecondText: String? = null

    /**
     * The unlock dialog's answer: the reward ad is shown, and its reward publishes the pending
     * texts through adListener. When it cannot be shown, dialog carries the failure.
     */
    fun handleUnlockResult(fragment: Fragment, result: Bundle) {
        if (!DiyUnlockPlacement.tryShow(fragment.requireActivity())) {
            // The pending texts are left in place when the ad fails, so a later reward can still
            // publish them.
            dialogEvents.value = SingleEvent(Unit)
        }
    }

    inner class AdEventListener : RewardAdListener() {

        override fun onAdRewarded(oid: String, adId: AdUnit) {
            super.onAdRewarded(oid, adId)

            // Each slot is published once and then nulled, so a repeated reward does not send it
            // again. A null slot sends nothing.
            pendingFirstText?.let {
                firstTextEvents.value = SingleEvent(it)
                pendingFirstText = null
            }
            pendingSecondText?.let {
                secondTextEvents.value = SingleEvent(it)
                pendingSecondText = null
            }
        }
    }
}
