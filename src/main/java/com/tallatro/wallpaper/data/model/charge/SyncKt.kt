/*
 * Sets each item's unlocked flag in place for one wallpaper, and unlocks all items when
 * enableAllUnlock is true.
 */
@file:JvmName("SyncKt")

package com.tallatro.wallpaper.data.model.charge

import app.core.AppSetupHelper

fun List<ChargeItem>.sync(
    chargeUnlock: ChargeUnlock,
    wallpaperKey: String,
    enableAllUnlock: Boolean = AppSetupHelper.getRemoveAdsFlag()
): List<ChargeItem> {
    // onEach hands back this same list, so callers get the mutated items.
    return this.onEach {
        it.unlocked = enableAllUnlock || chargeUnlock.contains(it.key, wallpaperKey)
    }
}
