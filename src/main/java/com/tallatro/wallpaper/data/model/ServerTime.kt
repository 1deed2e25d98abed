package com.tallatro.wallpaper.data.model

import androidx.annotation.Keep

/**
 * The time server's answer: unixtime is the current Unix time in seconds.
 */
@Keep
data class ServerTime(
    val unixtime: Long
)
