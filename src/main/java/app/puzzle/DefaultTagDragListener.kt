/*
 * Drag listener that reports any drop on its view as a mismatch under the fixed tag "default_tag".
 * It accepts the other drag events so the view keeps receiving them.
 */
package app.puzzle

import android.view.DragEvent
import android.view.View

internal class DefaultTagDragListener(private val onPieceDragStateListener: PieceDragStateListener) : View.OnDragListener {
    override fun onDrag(v: View?, event: DragEvent): Boolean {
        return when (event.action) {
            DragEvent.ACTION_DROP -> {
                onPieceDragStateListener.onPieceMismatched("default_tag")
                true
            }
            // Returning true, above all for ACTION_DRAG_STARTED, keeps this view in the drag for
            // its later events; other actions return false.
            DragEvent.ACTION_DRAG_ENTERED,
            DragEvent.ACTION_DRAG_ENDED,
            DragEvent.ACTION_DRAG_STARTED,
            DragEvent.ACTION_DRAG_EXITED,
            DragEvent.ACTION_DRAG_LOCATION -> true
            else -> false
        }
    }
}
