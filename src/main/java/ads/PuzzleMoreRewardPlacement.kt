/*
 * Full-screen placement keyed "puzzle_more_reward" whose isEnabled override always returns false.
 */
package ads

object PuzzleMoreRewardPlacement : FullScreenPlacement("puzzle_more_reward") {
  override fun isEnabled(): Boolean {
    return false
  }
}
