/*
 * Decides whether a dragged piece landed in its own slot on the path view. On a drop it reads the
 * piece tag from the drag's clip data and finds the first coordinate item whose rect contains the
 * drop point. It then reports a match or a mismatch to the listener.
 */
package app.puzzle

import android.view.DragEvent
import android.view.View
import com.tallatro.wallpaper.ui.puzzle.PuzzlePathView

internal class PathDropListener(
    private val pathView: PuzzlePathView,
    private val onPieceDragStateListener: PieceDragStateListener
) : View.OnDragListener {

    /**
     * Last drop position in the view's coordinates; it is only read within the drop that sets it.
     */
    private var dropX = 0f
    private var dropY = 0f

    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                event.x
                event.y
            }
            DragEvent.ACTION_DRAG_ENTERED,
            DragEvent.ACTION_DRAG_LOCATION,
            DragEvent.ACTION_DRAG_ENDED,
            DragEvent.ACTION_DRAG_EXITED -> Unit
            DragEvent.ACTION_DROP -> {
                dropX = event.x
                dropY = event.y
                // Clip item 0 holds the plain-text tag that PieceTouchHandler puts there when the
                // drag starts.
                val tag = event.clipData.getItemAt(0).text.toString()
                // Truncation to Int is needed for Rect.contains, so a drop at x 12.9 tests pixel
                // 12.
                val x = dropX.toInt()
                val y = dropY.toInt()
                // The drop only matches when the slot under the point carries the piece's own tag.
                val item = pathView.coord?.items
                    ?.firstOrNull { it.rect.contains(x, y) }
                // A null coord, no containing rect, or a first containing rect with another tag
                // all give a mismatch; a later overlapping rect with the right tag is never tried.
                val coordItem = if (item?.tag == tag) item else null

                if (coordItem != null) {
                    onPieceDragStateListener.onPieceMatched(coordItem)
                } else {
                    onPieceDragStateListener.onPieceMismatched(tag)
                }
            }
            else -> return false
        }
        return true
    }
}
