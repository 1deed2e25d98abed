/*
 * Clears an AutoClearedValue's stored value when the observed lifecycle is destroyed, so reads
 * throw until it is set again.
 */
package com.tallatro.wallpaper.misc.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoClearedValueDestroyObserver(private val target: AutoClearedValue<*>) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        target._value = null
    }
}
