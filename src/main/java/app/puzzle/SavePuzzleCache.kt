package app.puzzle

import app.core.report
import app.util.writeFileText
import com.tallatro.wallpaper.ui.puzzle.PuzzleControl
import java.io.File

class SavePuzzleCache(
    private val control: PuzzleControl
) {

    fun save() {
        try {
            // Same file name the loader reads; keep both in step.
            val cacheFile = File(control.activity.filesDir, "puzzle_cache.json")
            val json = control.lazyCache.value.toJson(control.puzzleCache)
            cacheFile.writeFileText(json)
        } catch (e: Exception) {
            e.report()
        }
    }
}
