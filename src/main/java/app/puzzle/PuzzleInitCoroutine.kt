/*
 * Loads the puzzle cache on the IO dispatcher and hands it to copyTo on the control's cache. It
 * then seeds the hint and live item counts from that cache.
 */
package app.puzzle

import com.tallatro.wallpaper.ui.puzzle.PuzzleControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PuzzleInitCoroutine(
    private val control: PuzzleControl
) {

    suspend fun initialize() {
        val cache = withContext(Dispatchers.IO) {
            PuzzleCacheLoader(control).load()
        }
        control.puzzleCache.apply {
            copyTo(cache)
        }
        control.hintItemCount = control.puzzleCache.sceneHint
        control.liveItemCount = control.puzzleCache.sceneLive
    }
}
