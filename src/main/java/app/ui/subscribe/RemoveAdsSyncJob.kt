package app.ui.subscribe

import app.core.AppSetupHelper
import app.util2.SpUtils

/**
 * Performs remove-ads sync logic.
 */
class RemoveAdsSyncJob(value: Boolean) {
    /**
     * All work happens on construction. Memory and preferences receive the same value.
     */
    init {
        // Cache the state in memory
        AppSetupHelper.cachedRemoveAdsFlag = value
        // Persist the state
        SpUtils.putBoolean("key_subs_remove_ads", value)
    }
}
