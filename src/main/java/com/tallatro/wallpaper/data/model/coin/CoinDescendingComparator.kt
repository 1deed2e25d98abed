package com.tallatro.wallpaper.data.model.coin

/**
 * Orders reward tiers by descending size, as getCoinRewardForCount reads them.
 */
class CoinDescendingComparator : Comparator<CoinReward> {
    override fun compare(o1: CoinReward, o2: CoinReward): Int = o2.size.compareTo(o1.size)
}
