package com.tallatro.wallpaper.data.model.charge.pack.unlock

data class ChargePackUnlock(
    val list: List<ChargePackUnlockItem>
) {
    companion object {
        /**
         * Shared starting value with nothing unlocked; plus returns copies instead of mutating.
         */
        val EMPTY = ChargePackUnlock(emptyList())
    }
}
