package com.tallatro.wallpaper.data.model.puzzle

import androidx.annotation.Keep

/**
 * Puzzle settings from remote config (or R.raw.puzzle_config): the props store and how often
 * the puzzle screen's native ad refreshes, in milliseconds (0 for the screen's default).
 */
@Keep
data class PuzzleConfig(
    val store: JalviFen? = null,
    val updateAdTime: Long = 0
) {
    fun isEmpty(): Boolean = store == null && updateAdTime == 0L
}
