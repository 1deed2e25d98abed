package ads

/**
 * Full-screen placement for "more_ad_coins_reward"; isEnabled always returns false.
 */
object MoreAdCoinsReward : FullScreenPlacement("more_ad_coins_reward") {
    override fun isEnabled() = false
}
