package app.lifecycle2

/**
 * Lifecycle hooks for a managed component: its data, start, stop and release.
 */
interface ManagedComponent<T> {
    fun setData(data: T?)
    fun start()
    fun stop()
    fun release()
}
