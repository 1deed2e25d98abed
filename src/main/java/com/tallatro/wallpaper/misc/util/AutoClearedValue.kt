/*
 * Backs a fragment property whose value is dropped each time the fragment's view is destroyed.
 * When the fragment is created, it starts watching the fragment's view lifecycle owners. Each new
 * view lifecycle gets an AutoClearedValueDestroyObserver that nulls the stored value on destroy.
 * The value must be set after each view is created and read only while that view lives.
 */
package com.tallatro.wallpaper.misc.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(val fragment: Fragment) {
    /**
     * This is internal so that AutoClearedValueDestroyObserver can clear it.
     */
    internal var _value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                val viewLifecycleOwner = fragment
                // The subscription uses the fragment as owner, so it lasts for the fragment's
                // whole life. A view recreated from the back stack therefore gets its own destroy
                // observer, and null emissions are skipped.
                viewLifecycleOwner.viewLifecycleOwnerLiveData
                    .observe(fragment) { lifecycleOwner ->
                        // Clear the value when the fragment's view is destroyed
                        lifecycleOwner?.lifecycle?.addObserver(
                            AutoClearedValueDestroyObserver(this@AutoClearedValue)
                        )
                    }
            }
        })
    }

    /**
     * This throws if the value was never set or was cleared by a view destroy.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return _value
            ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        _value = value
    }
}
