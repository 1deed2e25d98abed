/*
 * Drag listener that ends the drag state through onDragEnded on any drop on its view, whichever
 * piece was dropped.
 */
package app.puzzle

import android.view.DragEvent
import android.view.View

internal class DropResetDragListener(private val onPieceDragStateListener: PieceDragStateListener) : View.OnDragListener {
    override fun onDrag(view: View?, event: DragEvent): Boolean {
        return when (event.action) {
            DragEvent.ACTION_DROP -> {
                onPieceDragStateListener.onDragEnded()
                true
            }
            // Accepting ACTION_DRAG_STARTED is what lets this view receive the later drop at all.
            DragEvent.ACTION_DRAG_ENTERED,
            DragEvent.ACTION_DRAG_ENDED,
            DragEvent.ACTION_DRAG_STARTED,
            DragEvent.ACTION_DRAG_EXITED,
            DragEvent.ACTION_DRAG_LOCATION -> true
            else -> false
        }
    }
}
