/*
 * Wraps the list of unlocked color entries, and EMPTY starts with none unlocked.
 */
package com.tallatro.wallpaper.data.model.diy

data class DiyColorUnlock(val list: List<DiyColorUnlockItem>) {
    companion object {
        val EMPTY = DiyColorUnlock(list = listOf())
    }
}
