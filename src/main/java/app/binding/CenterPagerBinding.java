/*
 * Holds a RelativeLayout root with a CenterTextLayout and a ViewPager2, all set once by the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tallatro.wallpaper.ui.views.CenterTextLayout;

public final class CenterPagerBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final CenterTextLayout centerText;

    /**
     * Order is root, centerText, pager; the types all differ, so a misordered call fails to
     * compile.
     */
    public CenterPagerBinding(@NonNull RelativeLayout relativeLayout,
                               @NonNull CenterTextLayout centerTextLayout, @NonNull ViewPager2 viewPager2) {
        this.root = relativeLayout;
        this.centerText = centerTextLayout;
        this.pager = viewPager2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
