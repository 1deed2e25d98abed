package ads

/**
 * Full-screen placement for "puzzle_live"; isEnabled always returns false.
 */
object PuzzleLive : FullScreenPlacement("puzzle_live") {
    override fun isEnabled() = false
}
