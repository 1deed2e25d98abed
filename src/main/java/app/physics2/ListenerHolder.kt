/*
 * Holds one nullable ElementsListener, exposed to Java as a plain field.
 */
package app.physics2

abstract class ListenerHolder {
    @JvmField
    var listener: ElementsListener? = null
}
