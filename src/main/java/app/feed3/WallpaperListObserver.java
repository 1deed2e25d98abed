/*
 * Observer for a FeedFragment's wallpaper list, branching on type. Type 0 receives a Boolean
 * loading flag and swaps the recycler view for the status page's loading indicator. Any other type
 * receives the list of items and submits it to the fragment's list adapter.
 */
package app.feed3;

import java.util.List;

import android.view.View;

import androidx.lifecycle.Observer;

import app.util.AppUtils;
import app.binding.StatusRecyclerBinding;
import app.binding.StatusRecyclerBinding;

public final class WallpaperListObserver implements Observer {

    public final int type;
    public final FeedFragment listFragment;

    public WallpaperListObserver(FeedFragment listFragment, int type) {
        this.type = type;
        this.listFragment = listFragment;
    }

    @Override
    public final void onChanged(Object any) {
        switch (this.type) {
            case 0: {
                FeedFragment feedFragment = this.listFragment;
                Boolean isLoading = (Boolean) any;
                FeedFragment.Companion companion = FeedFragment.Companion;
                AppUtils.checkParameterNotNull(feedFragment, "this$0");
                StatusRecyclerBinding viewBinding = feedFragment.getBinding();
                AppUtils.checkNotNull(viewBinding);
                View recyclerView = ((StatusRecyclerBinding) viewBinding).wallpapersRecyclerView;
                AppUtils.checkNotNullExpression(recyclerView, "binding.wallpapersRecyclerView");
                // While loading, the list is GONE, taking no layout space; once loading ends it
                // becomes VISIBLE.
                recyclerView.setVisibility(isLoading.booleanValue() ? View.GONE : View.VISIBLE);
                // The binding is fetched again rather than reused, and the loading indicator
                // follows the same flag as the list.
                StatusRecyclerBinding viewBinding2 = feedFragment.getBinding();
                AppUtils.checkNotNull(viewBinding2);
                ((StatusRecyclerBinding) viewBinding2).pageLayout
                        .setLoadingVisible(isLoading);
                return;
            }
            default: {
                FeedFragment feedFragment = this.listFragment;
                // The cast is to a raw List, so element types are not checked here and the list is
                // passed on as it is.
                List items = (List) any;
                FeedFragment.Companion companion = FeedFragment.Companion;
                AppUtils.checkParameterNotNull(feedFragment, "this$0");
                feedFragment.getListAdapter().submitList(items);
                return;
            }
        }
    }
}
