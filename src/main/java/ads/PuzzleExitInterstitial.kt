package ads

/**
 * Placement for "puzzle_exit_i".
 */
object PuzzleExitInterstitial : FullScreenPlacement("puzzle_exit_i")
