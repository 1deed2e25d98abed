/*
 * Asks the fragment's view model for the next page while the list is scrolled near its end.
 */
package app.couple.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener(private val layoutManager: LinearLayoutManager,private val fragment:CoupleListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount: Int = layoutManager.getChildCount() //当前视图item的个数
        val totalItemCount: Int = layoutManager.getItemCount() //当前的所有item的个数
        // For example, 5 children, a last visible index of 20 and 25 items give 25 >= 25. Loading
        // therefore starts about a screen before the real end.
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition() //当前视图底部的item的下标
        //判断是否滑动到了li最后
        if (visibleItemCount + lastVisibleItemPosition>= totalItemCount ) {
            // No request is made while the first load or another page is running, or once offset
            // is -1.
            if (fragment.viewModel.loading.value==true || fragment.viewModel.loadingMore || fragment.viewModel.offset == -1)  {
                return
            }
            fragment.viewModel.loadMore()
        }
    }

}
