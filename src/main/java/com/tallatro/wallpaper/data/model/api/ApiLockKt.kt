package com.tallatro.wallpaper.data.model.api

import com.tallatro.wallpaper.data.model.Lock

/**
 * The app's lock for an API lock; no lock means unlocked. A video lock asks for at least one ad,
 * as in toWallpaper.
 */
fun ApiLock?.toLock(): Lock {
    if (this == null) return Lock()
    val ads = if (type and Lock.LOCK_VIDEO != 0) (adCount ?: 0).coerceAtLeast(1) else 0
    return Lock(type, ads, coinCount ?: 0, rewardCoin ?: 0, puzzle)
}
