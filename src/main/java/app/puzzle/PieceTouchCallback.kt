package app.puzzle

/**
 * Notified by PieceTouchHandler on touch-down and once when a drag starts.
 */
internal interface PieceTouchCallback {

    fun onPieceDragStarted(tag: String)

    fun onPieceTouched()
}
