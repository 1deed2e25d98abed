/*
 * Tracks a rewarded ad run for the editor, including its loading flags, progress and oid, and
 * turns events from the ad listener into the UI callbacks. The listener ignores every event unless
 * isWaitingResult is set, and failure and close also need isLoading. init, onCleared and a failed
 * ad all clear the state with resetState.
 */
package app.diy2

import androidx.lifecycle.ViewModel
import ads.RewardAdListener

class DiyEditorViewModel : ViewModel() {
    @Volatile
    var isLoading: Boolean = false
    var isWaitingResult: Boolean = false

    init {
        resetState()
    }

    var onSuccess: (() -> Unit)? = null
    var onError: (() -> Unit)? = null
    var onOidSaved: ((granted: Boolean) -> Unit)? = null

    var progress = 0
    var oid = ""

    val listener = object : RewardAdListener() {
        override fun onAdStarted(oid: String) {
            if (!isWaitingResult) return
            onOidSaved?.invoke(rewardGranted)
        }

        override fun onAdFailed(oid: String, errorMsg: String) {
            super.onAdFailed(oid, errorMsg)
            if (!isWaitingResult) return
            if (!isLoading) return
            // onError runs before resetState, so the callback can still read progress and oid
            // before they go back to 0 and "".
            onError?.invoke()
            resetState()
        }

        override fun onAdClosed(oid: String) {
            if (!isWaitingResult) return
            if (!isLoading) return
            onSuccess?.invoke()
        }
    }


    fun resetState() {
        isLoading = false
        isWaitingResult = false
        progress = 0
        oid = ""
    }

    override fun onCleared() {
        resetState()
    }
}
