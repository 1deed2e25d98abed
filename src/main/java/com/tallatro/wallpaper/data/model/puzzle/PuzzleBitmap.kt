package com.tallatro.wallpaper.data.model.puzzle

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * A piece placed on the board at row, col: rect is its cell, and the bitmap is drawn past it by
 * the tab size (offsetX, offsetY) on the sides its mode gives it tabs.
 */
data class PuzzleBitmap(
    val bitmap: Bitmap,
    val rect: Rect,
    val row: Int,
    val col: Int,
    val mode: Int,
    val offsetX: Int,
    val offsetY: Int
)
