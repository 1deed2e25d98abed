/*
 * Holds the shared red dot flags as mutable LiveData, each starting false, with read-only views
 * for observers.
 */
package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class RedDotState {

    companion object {
        /**
         * A lazily created, synchronized singleton, so every caller shares the same flags.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RedDotState() }
    }

    val checkInRedDotState = MutableLiveData(false)
    val checkInRedDot: LiveData<Boolean> = checkInRedDotState

    val diyRedDotState = MutableLiveData(false)
    val diyRedDot: LiveData<Boolean> = diyRedDotState

    val luckyRedDotState = MutableLiveData(false)
    val luckyRedDot: LiveData<Boolean> = luckyRedDotState

    val firstLauncherRedDotState = MutableLiveData(false)
    val firstLauncherRedDot: LiveData<Boolean> = firstLauncherRedDotState

}
