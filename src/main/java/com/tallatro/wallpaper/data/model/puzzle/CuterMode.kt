package com.tallatro.wallpaper.data.model.puzzle

/**
 * How a piece was cut: its tabs stick out left and right (horizontal) or up and down (vertical).
 */
object CuterMode {
    const val HORIZONTAL = 0
    const val VERTICAL = 1

    fun isHorizontal(mode: Int): Boolean = mode == HORIZONTAL
}
