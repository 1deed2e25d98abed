/*
 * Full-screen placement keyed "ad_coins_reward" whose isEnabled override always returns false.
 */
package ads

object AdCoinsRewardPlacement : FullScreenPlacement("ad_coins_reward") {
  override fun isEnabled(): Boolean {
    return false
  }
}
