/*
 * Notified by PieceTouchHandler when a piece is touched and when its drag starts.
 */
package app.puzzle

interface PieceTouchCallback {

    fun onPieceDragStarted(tag: String)

    fun onPieceTouched()
}
