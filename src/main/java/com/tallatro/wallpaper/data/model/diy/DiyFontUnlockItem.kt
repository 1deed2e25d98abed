/*
 * Records one unlocked font by its url alone.
 */
package com.tallatro.wallpaper.data.model.diy

data class DiyFontUnlockItem(
    val url: String
)
