/*
 * Holds a charge pack binding for one RecyclerView item. When the view's context is a
 * LifecycleOwner, such as an activity, it registers an observer that releases the pack's
 * animations once that lifecycle is destroyed; any other context gets no observer.
 */
package com.tallatro.wallpaper.ui.main.charge.vh

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChargePackBinding

class ChargePackItemPagerViewHolder(val binding: ChargePackBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val context = binding.root.context

    companion object {

    }

    init {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // Only ON_DESTROY has DESTROYED as its target state, so the release runs once,
                    // at teardown.
                    if (event.targetState == Lifecycle.State.DESTROYED) {
                        binding.chargePack.releaseAnimations()
                    }
                }
            })
        }
    }
}
