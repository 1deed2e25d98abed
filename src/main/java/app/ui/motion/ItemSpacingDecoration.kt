/*
 * Gives the first adapter item firstRect, the last item lastRect and every other item defaultRect
 * as its offsets.
 */
package app.ui.motion

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 为首项、末项和其余项分别设置不同的边距。
 */
class ItemSpacingDecoration(
    private val firstRect: Rect,
    private val lastRect: Rect,
    private val defaultRect: Rect
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        (view.getLayoutParams() as RecyclerView.LayoutParams).getViewLayoutPosition()

        val spacing = 0

        // Zeroing first leaves no spacing when the position is unknown and the method returns
        // early.
        outRect.set(spacing, spacing, spacing, spacing)

        // Apply spacing based on the view's position in the adapter.
        val position = parent.getChildAdapterPosition(view)
        if (position == -1) return
        val lastPos = state.getItemCount() - 1

        // With a single item, position 0 is also the last one, but firstRect wins because it is
        // checked first.
        if (position == 0) {
            outRect.set(firstRect)
        } else if (position == lastPos) {
            outRect.set(lastRect)
        } else {
            outRect.set(defaultRect)
        }
    }
}
