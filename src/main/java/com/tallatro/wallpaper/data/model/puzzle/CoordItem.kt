package com.tallatro.wallpaper.data.model.puzzle

import android.graphics.Path
import android.graphics.Rect

/**
 * One cell of the puzzle board: the tag of the piece that belongs there, the cell's rect on the
 * board, and the piece's outline (at the origin) with the mode and size of its tabs.
 */
data class CoordItem(
    val tag: String,
    val rect: Rect,
    val path: Path,
    val mode: Int,
    val offsetX: Float,
    val offsetY: Float
)
