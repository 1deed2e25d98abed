/*
 * Interstitial placement keeping the default isEnabled, so remove-ads blocks it.
 */
package ads

object MyHistoryInterstitial : AdPlacement2("my_history_i")
