/*
 * Publishes the user's privacy choice as a SingleEvent through consent, then logs an analytics
 * event under "privacy_pop". An acceptance logs "button_click" and a refusal logs
 * "no_button_click", each with an "eu" parameter taken from the application context's region
 * check.
 */
package privacy.dialog

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.telemetry.AnalyticsTracker
import ui.viewmodel.SingleEvent

class PrivacyViewModel: ViewModel() {
    private val privacyConsent = MutableLiveData<SingleEvent<Boolean>>()
    val consent: LiveData<SingleEvent<Boolean>> = privacyConsent
    fun recordPrivacyChoice(context: Context, accept: Boolean) {
        // The value is set on the main thread before the event is logged, so the fragment's
        // observer reacts first.
        privacyConsent.value = SingleEvent(accept)
        if (accept) {
            AnalyticsTracker.logEvent(
                "privacy_pop",
                "button_click",
                bundleOf("eu" to if (!context.applicationContext.isEuRegion()) "1" else "0")
            )
        } else {
            AnalyticsTracker.logEvent(
                "privacy_pop",
                "no_button_click",
                bundleOf("eu" to if (!context.applicationContext.isEuRegion()) "1" else "0")
            )
        }
    }
}
