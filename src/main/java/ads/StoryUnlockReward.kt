/*
 * Reward placement with isEnabled false, so remove-ads does not block show.
 */
package ads

object StoryUnlockReward : AdPlacement2("story_unlock_reward") {
    override fun isEnabled() = false
}
