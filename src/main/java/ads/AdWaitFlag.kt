/*
 * Holds two mutable booleans, both false by default, with data-class equality.
 */
package ads

data class AdWaitFlag(
    var waitingForLoad: Boolean = false,
    var waitingForClose: Boolean = false,
)
