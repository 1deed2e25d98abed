/*
 * LiveData observer tied to a FeedFragment, with the meaning of each emitted value set by type.
 * Type 0 treats the value as a Boolean and shows or hides the error state of the binding's status
 * page. Any other type asks the fragment's view model to reload.
 */
package app.feed3;

import androidx.lifecycle.Observer;

import com.tallatro.wallpaper.ui.views.StatusPageView;

import app.util.AppUtils;
import app.binding.StatusRecyclerBinding;
import app.binding.StatusRecyclerBinding;

public final class StatusPageObserver implements Observer {

    public final int type;
    public final FeedFragment listFragment;

    public StatusPageObserver(FeedFragment listFragment, int type) {
        this.type = type;
        this.listFragment = listFragment;
    }

    @Override
    public final void onChanged(Object any) {
        switch (this.type) {
            case 0: {
                FeedFragment feedFragment = this.listFragment;
                // The value is cast to Boolean, so type 0 must observe a Boolean stream; any other
                // value type fails the cast.
                Boolean visible = (Boolean) any;
                FeedFragment.Companion companion = FeedFragment.Companion;
                AppUtils.checkParameterNotNull(feedFragment, "this$0");
                StatusRecyclerBinding viewBinding = feedFragment.getBinding();
                AppUtils.checkNotNull(viewBinding);
                StatusPageView statusPageView = ((StatusRecyclerBinding) viewBinding).pageLayout;
                AppUtils.checkNotNullExpression(visible, "isVisible");
                statusPageView.setErrorVisible(visible);
                return;
            }
            default: {
                FeedFragment feedFragment = this.listFragment;
                Boolean visible = (Boolean) any;
                FeedFragment.Companion companion = FeedFragment.Companion;
                AppUtils.checkParameterNotNull(feedFragment, "this$0");
                // Every emission triggers a reload, whatever its value.
                feedFragment.getViewModel().reload();
            }
        }
    }
}
