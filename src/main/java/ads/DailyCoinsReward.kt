/*
 * Full-screen placement for "daily_coins_reward"; isEnabled always returns false.
 */
package ads

object DailyCoinsReward : FullScreenPlacement("daily_coins_reward") {
    override fun isEnabled() = false
}
