package com.tallatro.wallpaper.data.model.charge

/**
 * add() keeps one entry per chargeKey but never removes duplicate wallpaperKeys.
 */
data class ChargeUnlockItem(
    // charge key
    val chargeKey: String,
    // wallpaper key list
    val wallpaperKeys: List<String>
)
