/*
 * Interstitial placement using default isEnabled, so remove-ads stops it showing.
 */
package ads

object StoryPageEnterInterstitial : AdPlacement2("story_page_enter_i")
