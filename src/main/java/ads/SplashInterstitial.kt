/*
 * Interstitial placement with default isEnabled, so remove-ads prevents showing.
 */
package ads

object SplashInterstitial : AdPlacement2("splash_inter")
