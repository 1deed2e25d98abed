/*
 * Groups the views of the coins screen: a constraint-layout root holding a frame container, the
 * coins view and two lucky layouts. The caller supplies all of them ready-made through the
 * constructor, and no lookup or inflation happens here. getRoot returns the constraint layout, the
 * single view a host adds to its parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.coins.lucky.LuckySpinLayout;
import com.tallatro.wallpaper.ui.coins.lucky.view.LuckyLayout;

public final class CoinsLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CoinsViewLayout coinsView;
    @NonNull
    public final LuckyLayout luckLayout;
    @NonNull
    public final LuckySpinLayout luckSpin;

    public CoinsLayoutBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout container,
            @NonNull CoinsViewLayout coinsView,
            @NonNull LuckyLayout luckLayout,
            @NonNull LuckySpinLayout luckSpin
    ) {
        this.root = root;
        this.container = container;
        this.coinsView = coinsView;
        this.luckLayout = luckLayout;
        this.luckSpin = luckSpin;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
