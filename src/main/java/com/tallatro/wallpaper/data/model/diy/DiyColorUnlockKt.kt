/*
 * Provides a membership test and an append for unlocked colors, and both compare entries by url
 * only.
 */
@file:JvmName("DiyColorUnlockKt")

package com.tallatro.wallpaper.data.model.diy

fun DiyColorUnlock.contains(diyColor: DiyColor): Boolean {
    return this.list.any { it.url == diyColor.url }
}

/**
 * Returns the same instance when the url is already listed, so no duplicates appear; otherwise it
 * builds a new list with the url appended and leaves the original untouched.
 */
operator fun DiyColorUnlock.plus(diyColor: DiyColor): DiyColorUnlock {
    if (this.contains(diyColor)) {
        return this
    }
    return DiyColorUnlock(list = this.list + DiyColorUnlockItem(url = diyColor.url))
}
