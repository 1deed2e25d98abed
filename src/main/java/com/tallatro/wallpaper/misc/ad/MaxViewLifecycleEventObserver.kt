package com.tallatro.wallpaper.misc.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch.ViewUtils

/**
 * Lifecycle observer for a MAX ads view. No view is held here, so every handled event fails.
 */
class MaxViewLifecycleEventObserver : LifecycleEventObserver {
    /**
     * Only create, resume, pause and destroy are matched; start, stop and any other event fall
     * through with no effect.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                throw NullPointerException()
            }
            Lifecycle.Event.ON_RESUME -> {
                ViewUtils.resumeAdLayout(null)
                throw NullPointerException()
            }
            Lifecycle.Event.ON_PAUSE -> {
                ViewUtils.pauseAdLayout(null)
                throw NullPointerException()
            }
            Lifecycle.Event.ON_DESTROY -> {
                throw NullPointerException()
            }
            else -> {
                // Do Nothing
            }
        }
    }
}
