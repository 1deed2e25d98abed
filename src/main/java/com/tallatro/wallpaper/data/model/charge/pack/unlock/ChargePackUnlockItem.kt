package com.tallatro.wallpaper.data.model.charge.pack.unlock

/**
 * Only the charge pack key is kept; unlock checks compare keys alone.
 */
data class ChargePackUnlockItem(val key: String)
