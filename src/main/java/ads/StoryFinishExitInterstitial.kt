/*
 * Interstitial placement keeping default isEnabled; blocked when remove-ads is set.
 */
package ads

object StoryFinishExitInterstitial : AdPlacement2("story_finish_exit_i")
