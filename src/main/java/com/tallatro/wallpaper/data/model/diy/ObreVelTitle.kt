package com.tallatro.wallpaper.data.model.diy

import com.tallatro.wallpaper.data.model.Multiple

/**
 * The title row at the top of the DIY actions list.
 */
class ObreVelTitle : Multiple {
    override val viewType: Int
        get() = 1
}
