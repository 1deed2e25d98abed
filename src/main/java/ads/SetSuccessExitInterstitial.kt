/*
 * Interstitial placement with default isEnabled; the remove-ads flag stops show.
 */
package ads

object SetSuccessExitInterstitial : AdPlacement2("set_success_exit_i")
