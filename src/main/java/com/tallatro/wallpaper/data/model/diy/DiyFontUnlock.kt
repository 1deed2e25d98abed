package com.tallatro.wallpaper.data.model.diy

data class DiyFontUnlock(val list: List<DiyFontUnlockItem>) {
    companion object {
        /**
         * Shared starting value, holding no unlocked fonts.
         */
        val EMPTY = DiyFontUnlock(list = listOf())
    }
}
