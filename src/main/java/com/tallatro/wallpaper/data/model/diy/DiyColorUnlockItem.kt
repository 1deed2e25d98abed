/*
 * Records one unlocked color by its url alone.
 */
package com.tallatro.wallpaper.data.model.diy

data class DiyColorUnlockItem(
    val url: String
)
