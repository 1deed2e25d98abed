/*
 * Keeps a native ad slot refreshed while its screen lives, through a main-looper Handler whose
 * what-14 messages go to AdRefreshCallback. ON_CREATE posts one at once unless the remove-ads flag
 * is set, ON_START schedules one if none is pending, and ON_DESTROY clears the views, references
 * and messages. After a show or a failed load, onAdFinished runs the refresh callback and
 * schedules the next message.
 */
package com.tallatro.wallpaper.ui.puzzle

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.ads3.AdEventTracker
import app.core.AppSetupHelper
import app.dispatch.ViewUtils
import puzzle.AdRefreshCallback

import ads.NativeAdSlot

class UpdateNativeAdControl<N : NativeAdSlot> : LifecycleEventObserver {
    var container: ViewGroup? = null
    var adView: N? = null
    var lifecycle: Lifecycle? = null
    var activity: AppCompatActivity? = null
    var onAdRefresh: (() -> Unit)? = null
    var visibilityCheck: (() -> Boolean)? = null
    var retryDelay: Long = 0L

    /**
     * Messages are handled on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper(), AdRefreshCallback(this))

    val adListener = object : AdEventTracker() {
        override fun onAdFailed(oid: String, errorMsg: String) {
            super.onAdFailed(oid, errorMsg)
            onAdFinished()
        }

        override fun onAdClosed(oid: String) {
            // Closing the ad reloads right away instead of waiting for the schedule.
            loadAd()
        }
    }

    private fun onAdFinished() {
        onAdRefresh?.invoke()
        // The hasMessages check keeps at most one refresh pending.
        if (!AppSetupHelper.getRemoveAdsFlag() && !handler.hasMessages(14)) {
            scheduleRefresh(this)
        }
    }

    fun loadAd() {
        // Shows when the lifecycle is at least STARTED or the visibility check returns true.
        val isActive = lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
        val isVisible = visibilityCheck?.invoke() == true
        if (!(isActive || isVisible)) {
            return
        }
        try {
            // If the slot, lifecycle or container is null, it returns before onAdFinished, so no
            // refresh is scheduled.
            val slot = adView ?: return
            val lifecycle = lifecycle ?: return
            val container = container ?: return
            // Clears the previous ad views before the slot adds its own.
            container.removeAllViews()
            slot.show(lifecycle, container)
            onAdFinished()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (!AppSetupHelper.getRemoveAdsFlag()) {
                    // Removing first leaves only the immediate message queued.
                    handler.removeMessages(14)
                    val message = Message.obtain(handler, 14)
                    handler.sendMessageDelayed(message, 0L)
                }
            }

            Lifecycle.Event.ON_START -> {
                if (!handler.hasMessages(14)) {
                    scheduleRefresh(this)
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                container?.let {
                    ViewUtils.clearViews(it)
                }
                adView = null
                container = null
                activity = null
                onAdRefresh = null
                visibilityCheck = null
                handler.removeCallbacksAndMessages(null)
            }

            else -> {}
        }
    }

    companion object {
        private fun scheduleRefresh(control: UpdateNativeAdControl<*>) {
            // A retryDelay of zero or below falls back to 10 seconds.
            val delayMillis = if (control.retryDelay > 0L) control.retryDelay else 10000L
            val message = Message.obtain(control.handler, 14)
            control.handler.sendMessageDelayed(message, delayMillis)
        }
    }
}
