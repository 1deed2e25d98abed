/*
 * Reads the saved puzzle cache from puzzle_cache.json in the app's files directory and parses it
 * with the parser held in control.lazyCache. SavePuzzleCache writes the same file.
 */
package app.puzzle

import app.core.AppSetupHelper
import app.util.AppUtils
import com.tallatro.wallpaper.data.model.puzzle.PuzzleCache
import com.tallatro.wallpaper.data.model.puzzle.emptyPuzzleCache
import com.tallatro.wallpaper.ui.puzzle.PuzzleControl
import java.io.File

class PuzzleCacheLoader(
    private val control: PuzzleControl
) {

    // Falls back to an empty cache when the file is missing, unparsable or unreadable.
    suspend fun load(): PuzzleCache {
        return try {
            val cacheFile = File(control.appCompatActivity.filesDir, "puzzle_cache.json")
            if (!cacheFile.exists()) {
                return emptyPuzzleCache()
            }
            val json = AppUtils.readFileText(cacheFile)
            // A null parse result also falls back to an empty cache.
            control.lazyCache.value.fromJson(json, PuzzleCache::class.java)
                ?: emptyPuzzleCache()
        } catch (e: Throwable) {
            // Any Throwable, including errors as well as exceptions, is reported before the
            // fallback.
            AppSetupHelper.reportException(e)
            emptyPuzzleCache()
        }
    }
}
