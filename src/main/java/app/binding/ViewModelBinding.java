/*
 * Data-binding base that holds a CoinsCenterViewModel and three views shared by its subclasses,
 * which must implement setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.coins.CoinsCenterViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Assigned by subclasses in setViewModel and read while binding; null until one is set.
     */
    public CoinsCenterViewModel viewModel;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FrameLayout container;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewModelBinding(Object component, View rootView,
                               TextView textTitle, TextView textSubtitle,
                               FrameLayout frame) {
        // The third argument, 1, is the number of observable local fields, so a subclass can
        // register one observable at index 0.
        super(component,
            rootView,
            1);
        this.titleText = textTitle;
        this.subtitleText = textSubtitle;
        this.container = frame;
    }

    public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

}
