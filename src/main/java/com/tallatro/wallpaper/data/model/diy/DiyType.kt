package com.tallatro.wallpaper.data.model.diy

/**
 * The DIY kinds as "diy_type" carries them (2 video, 3 parallax, 4 gravity).
 */
object DiyType {
    const val DIY_PHOTO = 1
}
