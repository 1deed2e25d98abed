package com.tallatro.wallpaper.data.model.puzzle

import android.graphics.Bitmap

/**
 * A piece waiting in the list below the board; tag names the board cell it belongs to.
 */
data class PuzzlePiece(
    val tag: String,
    val bitmap: Bitmap,
    val width: Int,
    val height: Int,
    val marginStart: Int,
    val marginEnd: Int
)
