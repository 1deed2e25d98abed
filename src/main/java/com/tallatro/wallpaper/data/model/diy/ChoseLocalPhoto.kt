package com.tallatro.wallpaper.data.model.diy

import com.tallatro.wallpaper.data.model.Multiple

/**
 * The "pick from the album" entry that leads the DIY background list.
 */
object ChoseLocalPhoto : Multiple {
    override val viewType: Int
        get() = 1
}
