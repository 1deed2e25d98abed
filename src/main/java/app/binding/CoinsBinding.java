package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;

/**
 * Holds the views of one inflated layout, including the coins view; every field is set once and
 * never null.
 */
public final class CoinsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CoinsViewLayout coinsView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public CoinsBinding(@NonNull ConstraintLayout rootView, @NonNull CoinsViewLayout coinsView, @NonNull FrameLayout frameContainer, @NonNull View divider, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.coinsView = coinsView;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the outer ConstraintLayout, the view to attach to a parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
