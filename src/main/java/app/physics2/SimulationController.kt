/*
 * Starts and stops a source that reports x, y impulses to impulseListener.
 */
package app.physics2

abstract class SimulationController {
    abstract fun start()
    abstract fun stop()

    @JvmField
    var impulseListener: ((Float, Float) -> Unit)? = null
}
