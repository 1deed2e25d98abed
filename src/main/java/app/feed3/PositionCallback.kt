/*
 * Receives the position of a selected item.
 */
package app.feed3

interface PositionCallback {
    fun onItemSelected(position: Int)
}
