package com.facebook.login

import ad.position.AdLoader2
import adrevenue.AdRevenueHooks
import app.util.adFormatName
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

// Paid-event listener (the app's own, under a library-looking name); caseId selects the ad's owner.
class m_2(val owner: Any, val ad: Any, val caseId: Int) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        when (caseId) {
            // A native ad loaded by AdLoader2: its revenue goes to the reporter, if one is set.
            6 -> {
                val loader = owner as AdLoader2
                AdRevenueHooks.onAdMobPaid?.invoke(
                    adValue, loader.adUnitId.adUnitId, adFormatName(loader.adUnitId.type), null
                )
            }
        }
    }
}
