/*
 * Reward placement whose isEnabled is false, so show skips the remove-ads check.
 */
package ads

object AdCoinsReward : AdPlacement2("ad_coins_reward") {
    override fun isEnabled() = false
}
