/*
 * Contract for a lifecycle observer with start, stop and owner registration.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface ViewLifecycleHost : LifecycleObserver {
    fun start()
    fun stop()
    fun register(owner: LifecycleOwner)
}
