package com.tallatro.wallpaper.data.model.coin

import androidx.annotation.Keep

/**
 * A step of the watch-a-video reward: from size watched ads on, each ad gives value coins.
 */
@Keep
data class CoinReward(
    val size: Int,
    val value: Int
)
