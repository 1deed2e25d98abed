/*
 * Asks for more data whenever a scroll leaves the last visible item close enough to the list's
 * end.
 */
package app.ui.motion

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 无限滚动监听器：当 RecyclerView 接近列表底部时触发 [onLoadMore]。
 * 兼容 GridLayoutManager 与 LinearLayoutManager。
 */
class EndlessScrollListener(private val onLoadMore: () -> Unit) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val lm = recyclerView.getLayoutManager()

        // GridLayoutManager extends LinearLayoutManager, so both share one path; other layout
        // managers are ignored.
        val layoutManager = when (lm) {
            is GridLayoutManager -> lm as LinearLayoutManager
            is LinearLayoutManager -> lm as LinearLayoutManager
            else -> return
        }

        val totalItemCount: Int = layoutManager.getItemCount()
        val lastVisible: Int = layoutManager.findLastVisibleItemPosition()

        // Example: 20 items, last visible position 12 and 8 children give 20 >= 20, so it fires;
        // this repeats on each scroll while the condition holds.
        if (lastVisible + layoutManager.getChildCount() >= totalItemCount) {
            recyclerView.post {
                onLoadMore()
            }
        }
    }
}
