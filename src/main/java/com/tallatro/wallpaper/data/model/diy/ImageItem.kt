/*
 * Wraps one image URL as a list entry whose view type is always 3.
 */
package com.tallatro.wallpaper.data.model.diy

import com.tallatro.wallpaper.data.model.Multiple

class ImageItem(
    val imgUrl: String,
) : Multiple {

    override val viewType: Int
        get() = 3

}
