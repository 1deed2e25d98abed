package ads

/**
 * Full-screen placement for "puzzle_hint"; isEnabled always returns false.
 */
object PuzzleHint : FullScreenPlacement("puzzle_hint") {
    override fun isEnabled() = false
}
