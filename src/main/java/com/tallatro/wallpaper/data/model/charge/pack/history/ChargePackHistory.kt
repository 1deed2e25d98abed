package com.tallatro.wallpaper.data.model.charge.pack.history

import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem

/**
 * Unlocked charge packs, most recent first.
 */
data class ChargePackHistory(val items: List<ChargePackItem>) {
    companion object {
        val EMPTY = ChargePackHistory(emptyList())
    }
}
