/*
 * Lists unlocked fonts; contains and plus match entries by url, so plus never adds the same url
 * twice.
 */
package com.tallatro.wallpaper.data.model.diy

data class DiyFontUnlock(val list: List<DiyFontUnlockItem>) {
    companion object {
        val EMPTY = DiyFontUnlock(list = listOf())
    }
}

fun DiyFontUnlock.contains(diyFont: DiyFont): Boolean {
    return list.any { it.url == diyFont.url }
}

/**
 * A font whose url is already listed returns this unchanged; otherwise a new instance is returned
 * and the original list is left as it was.
 */
operator fun DiyFontUnlock.plus(diyFont: DiyFont): DiyFontUnlock{
    if (contains(diyFont)) {
        return this
    }
    return DiyFontUnlock(list + DiyFontUnlockItem(diyFont.url))
}
