/*
 * A shared callback that does nothing when invoked.
 */
package app.coins.lucky

val NoOpAction: () -> Unit = {}
