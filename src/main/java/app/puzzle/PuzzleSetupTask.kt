/*
 * Sets up the puzzle board once the origin animation has ended: it hides the origin image, binds
 * the pieces to a vertical, non-reversed list, refreshes every control display and records the
 * start time.
 */
package app.puzzle

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PuzzleLayoutBinding
import app.wallpaper.util.LoggingExceptionHandler
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PuzzleSetupTask(private val activity: PuzzleActivity) : () -> Unit {

    override fun invoke() {
        val activity = activity
        activity.binding.ivOriginPuzzle.visibility = View.GONE
        val puzzleBinding = (activity.viewBinding as PuzzleLayoutBinding).recyclerView
        puzzleBinding.layoutManager = LinearLayoutManager(activity.appContext,
            LinearLayoutManager.VERTICAL, false)
        // A fixed size lets the list skip re-measuring itself when the adapter contents change.
        puzzleBinding.setHasFixedSize(true)
        puzzleBinding.adapter = activity.piecesAdapter
        activity.piecesAdapter.setPieces(activity.pieces)
        val control = activity.control
        control.totalPieces = activity.pieces.size
        control.updateScore()
        control.updateProgress()
        control.updateComplete()
        control.notifyHealth()
        control.updateHint(false)
        control.updateLive()
        // startTime is taken in epoch milliseconds after all display updates, one second before
        // the result callback fires.
        control.startTime = System.currentTimeMillis()
        val START: Long = 1000L
        // Reports the finished origin animation after a short pause on the main thread
        control.scope.launch(Dispatchers.Main + LoggingExceptionHandler.instance) {
            delay(START)
            // Skipped without error when onResultCallback is null.
            control.onResultCallback?.invoke(true)
        }
    }
}
