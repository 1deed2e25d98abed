/*
 * Abstract data-binding base holding a container frame and two text views, plus a
 * CoinsCenterViewModel that subclasses receive through setPageState. The constructor passes the
 * binding component and root to ViewDataBinding along with a local field count.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.coins.CoinsCenterViewModel;

public abstract class WallpaperItemBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final TextView subtitleText;

    public CoinsCenterViewModel pageState;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout container;

    static {
        DEFAULT_VALUE = 0;
    }

    public WallpaperItemBinding2(Object _bindingComponent, View _root,
                                 FrameLayout container, TextView titleText,
                                 TextView subtitleText) {
        // The 2 is ViewDataBinding's count of observable local fields this binding tracks.
        super(_bindingComponent, _root, 2);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Subclasses implement this to accept the view model, which may be null.
     */
    public abstract void setPageState(@Nullable CoinsCenterViewModel viewModel);
}
