/*
 * Writes the control's puzzle cache as JSON to puzzle_cache.json in the files directory, the same
 * file PuzzleCacheLoader reads.
 */
package app.puzzle

import app.core.AppSetupHelper
import app.util.AppUtils
import com.tallatro.wallpaper.ui.puzzle.PuzzleControl
import java.io.File

class SavePuzzleCache(
    private val control: PuzzleControl
) {

    fun save() {
        try {
            val cacheFile = File(control.appCompatActivity.filesDir, "puzzle_cache.json")
            val json = control.lazyCache.value.toJson(control.puzzleCache)
            AppUtils.writeFileText(cacheFile, json)
        } catch (e: Exception) {
            AppSetupHelper.reportException(e)
        }
    }
}
