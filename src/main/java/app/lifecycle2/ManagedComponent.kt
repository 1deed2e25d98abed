package app.lifecycle2

/**
 * Lifecycle hooks for a managed component: start, stop and release.
 */
interface ManagedComponent<T> {
    fun start()
    fun stop()
    fun release()
}
