/*
 * Immutable pairing of a name with a boolean value.
 */
package util.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
