/*
 * Holds a ConstraintLayout root and its ten children: a frame container, a coins view, three
 * icons, a centered text layout, a ViewPager2 and three divider views. It performs no lookups; the
 * caller hands in views already found, and getRoot returns the root for attaching to a window or
 * parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.views.CenterTextLayout;

public final class HomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final View topDivider;

    @NonNull
    public final CoinsViewLayout coinsView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView centerIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final CenterTextLayout centerText;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final View footerDivider;

    /**
     * The three icons share AppCompatImageView and the three dividers share View, so only argument
     * order decides which field gets which view; the compiler cannot catch a swap.
     */
    public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameContainer, @NonNull View topDivider, @NonNull CoinsViewLayout coinsView, @NonNull View bottomDivider, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView centerIcon, @NonNull AppCompatImageView rightIcon, @NonNull CenterTextLayout centerText, @NonNull ViewPager2 viewPager, @NonNull View footerDivider) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.topDivider = topDivider;
        this.coinsView = coinsView;
        this.bottomDivider = bottomDivider;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.centerText = centerText;
        this.viewPager = viewPager;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
