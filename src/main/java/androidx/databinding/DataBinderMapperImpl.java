/*
 * Maps a layout id to a binding built over an already inflated view. Seven layouts each get their
 * own binding class. Every other query returns the "no binding" answer: null for an unknown
 * layout, for a view array and for a BR id name, and 0 for a tag.
 */
package androidx.databinding;

import android.view.View;

import app.binding.AdTitleBinding;
import app.binding.CoinBalanceListBinding;
import app.binding.DailyCheckInBindingImpl;
import app.binding.JalroNixBindingImpl;
import app.binding.PuzzleItemBinding;
import app.binding.TaskItemBinding;
import app.binding.UnlockItemBinding;

import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * The mapper the data binding compiler would generate: DataBindingUtil and
 * ViewDataBinding.inflateInternal create the binding of each data-binding layout through it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The layout ids are compared one by one, so the order does not matter. Each id matches at
        // most one branch.
        if (layoutId == R.layout.continuous_check_in) {
            return new JalroNixBindingImpl(component, view);
        } else if (layoutId == R.layout.coin_center_vip_task) {
            return new UnlockItemBinding(component, view);
        } else if (layoutId == R.layout.daily_check_in) {
            return new DailyCheckInBindingImpl(component, view);
        } else if (layoutId == R.layout.watch_ad) {
            return new AdTitleBinding(component, view);
        } else if (layoutId == R.layout.toolbar_recycler) {
            return new CoinBalanceListBinding(component, view);
        } else if (layoutId == R.layout.task_item_base) {
            return new TaskItemBinding(component, view);
        } else if (layoutId == R.layout.puzzle_item_base) {
            return new PuzzleItemBinding(component, view);
        }
        // Any layout not listed above has no binding here.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout with several root views is mapped, so a view array never yields a binding.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Zero is never a valid resource id, so no tag maps to a layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
