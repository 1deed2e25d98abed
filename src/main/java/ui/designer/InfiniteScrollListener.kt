/*
 * Drives paging and ad work for the designer feed grid from scroll events. When scrolling stops,
 * and the activity is neither finishing nor has the remove-ads flag set, it preloads native ads
 * and runs a native ad display through ActivityScopeUtils. While scrolling near the end, it starts
 * one loadMore at a time and appends a loading-more marker to the feed.
 */
package ui.designer

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ActivityScopeUtils
import app.core.AppSetupHelper
import com.tallatro.wallpaper.data.model.FeedLoadingMore
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import ads.WallpaperFeedNative
import kotlinx.coroutines.launch

class InfiniteScrollListener(
    private val layoutManager: GridLayoutManager,
    private val activity: DesignerActivity,
) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                if (activity.isFinishing) {
                    return
                }
                if (AppSetupHelper.getRemoveAdsFlag()) {
                    return
                }
                activity.preloadNativeAds(recyclerView)
                ActivityScopeUtils.execute(ScrollDialogAction(activity))
            }
        }
    }

    /**
     * Near-end test: with 30 items, 8 attached children and last visible position 22, 8 + 22 >=
     * 30, so a load starts.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        //滚到底部加载更多
        if (layoutManager.childCount + layoutManager.findLastVisibleItemPosition()
            >= layoutManager.itemCount
        ) {
            val b = activity
            val vm = b.viewModel
            // isLoadingMore is set before the launch, so later scroll callbacks fail this check
            // until something clears it.
            if (vm.isLoadingInitial.value != true && vm.isLoadingMore.value != true) {
                val offset = vm.offset
                // An offset of -1 keeps any further load from starting.
                if (offset != -1) {
                    vm.isLoadingMore.value = true
                    val data = vm.feedItems.value
                    // The marker is added only to a non-empty list, so a null or empty feed gets
                    // no loading row.
                    if (!data.isNullOrEmpty()) {
                        vm.feedItems.value = data + FeedLoadingMore
                    }
                    vm.viewModelScope.launch { vm.loadMore() }
                }
            }
        }
    }

    /**
     * This checks isFinishing again when invoked, because it runs through
     * ActivityScopeUtils.execute and not inline with the scroll listener's own check.
     */
    class ScrollDialogAction(private val activity: DesignerActivity) : () -> Unit {
        override fun invoke() {
            if (!activity.isFinishing) {
                WallpaperFeedNative.show(activity)
            }
        }
    }
}
