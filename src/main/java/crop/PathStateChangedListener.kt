package crop

/**
 * Told by the path overlay when its draw mode or its completed state changes.
 */
interface PathStateChangedListener {
    fun onDrawPathModeChanged()

    fun onPathCompletedChanged()
}
