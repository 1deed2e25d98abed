/*
 * A wallpaper subtype whose type defaults to 0 and which adds no fields or behavior of its own.
 */
package com.tallatro.wallpaper.data.model.diy

class DiyStoryWallpaper(
    type: Int = 0
) : DiyWallpaper(type)
