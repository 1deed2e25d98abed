/*
 * Forwards start and stop events from a lifecycle owner to a ViewLifecycleHost, so the banner
 * starts and stops with its screen. On destroy it passes the owner given at construction, not the
 * event source, to the host's register method. All other events are ignored.
 */
package com.tallatro.view.banner.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.ViewLifecycleHost

/**
 * Banner 的生命周期回调
 */
class BannerLifecycleAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val bannerCallbacks: ViewLifecycleHost
) :
    LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> bannerCallbacks.start()
            Lifecycle.Event.ON_STOP -> bannerCallbacks.stop()
            Lifecycle.Event.ON_DESTROY -> bannerCallbacks.register(lifecycleOwner)
            else -> {}
        }
    }
}
