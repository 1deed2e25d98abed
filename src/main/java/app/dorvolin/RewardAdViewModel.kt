/*
 * Tracks one rewarded-ad attempt with the adPending and adReady flags, and forwards ad events to
 * callbacks only while those flags allow it. onAdStarted needs adReady, failure and close need
 * both flags, and resetState clears them.
 */
package app.dorvolin

import app.ads2.AdManager
import androidx.lifecycle.ViewModel
import ads.RewardAdListener as BaseRewardAdListener

class RewardAdViewModel : ViewModel() {

    inner class RewardAdListener : BaseRewardAdListener() {
        override fun onAdStarted(oid: String) {
            if (adReady) onResultCallback?.invoke(rewardGranted)
        }

        /**
         * A failure while both flags are set reports the error and clears the attempt; a close
         * does not clear it.
         */
        override fun onAdFailed(oid: String, errorMsg: String) {
            super.onAdFailed(oid, errorMsg)
            if (adReady && adPending) {
                onErrorCallback?.invoke()
                resetState()
            }
        }

        override fun onAdClosed(oid: String) {
            if (adReady && adPending) onClosedCallback?.invoke()
        }
    }

    var rewardState = 0
    var adPending = false
    var adReady = false

    var onErrorCallback: (() -> Unit)? = null
    var onClosedCallback: (() -> Unit)? = null
    var onResultCallback: ((Boolean) -> Unit)? = null

    init {
        resetState()
    }

    /**
     * Also reloads the "ad_coins_reward" adapter, if one is registered.
     */
    override fun onCleared() {
        resetState()
        AdManager.adapters.firstOrNull { it.oid == "ad_coins_reward" }?.load()
    }

    fun resetState() {
        adPending = false
        adReady = false
        rewardState = 0
    }
}
