package com.tallatro.wallpaper.data.model.puzzle

import androidx.annotation.Keep

/**
 * What the puzzle screen keeps in puzzle_cache.json between visits: the hint and live items left
 * and when it was saved (millis).
 */
@Keep
data class PuzzleCache(
    var time: Long = 0,
    var sceneHint: Int = 0,
    var sceneLive: Int = 0
) {
    fun clear() {
        time = 0
        sceneHint = 0
        sceneLive = 0
    }

    /** Takes the values of the saved cache into this one. */
    fun copyTo(saved: PuzzleCache) {
        time = saved.time
        sceneHint = saved.sceneHint
        sceneLive = saved.sceneLive
    }
}
