/*
 * Tears an ad down together with its container when the lifecycle it is added to reaches
 * ON_DESTROY. When debug mode is on, each teardown is also logged under the "AdLib" tag.
 */
package com.tallatro.wallpaper.misc.ad

import nativead.AdView
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.core.AppSetupHelper
import app.dispatch.ViewUtils

/**
 * Lifecycle observer which detaches the ad container and destroys the ad when the owner is destroyed.
 */
class ScheduleAdDestroyObserver(
    private val container: ViewGroup,
    private val ad: AdView
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The container is handled before the ad inside it is destroyed.
        ViewUtils.detach(container)
        ad.destroy()
        if (AppSetupHelper.debugMode) {
            // For example, this builds "label unitId priority 2 destroyed" for an ad with priority
            // 2.
            val printer = StringBuilder().apply {
                append(ad.label)
                append(' ')
                append(ad.adId.adUnitId)
                append(" priority ")
                append(ad.adId.priority)
                append(" destroyed")
            }
            Log.d("AdLib", printer.toString())
        }
    }
}
