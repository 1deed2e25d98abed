/*
 * A single method that returns an object typed only as Any.
 */
package factory

interface InstanceFactory {
    fun createInstance(): Any
}
