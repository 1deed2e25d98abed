/*
 * Holds a FrameLayout root with two image views, two CircleViewLayouts and a ProgressBar.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.CircleViewLayout;

public final class CircleViewPairBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageLeft;
    @NonNull
    public final AppCompatImageView imageRight;
    @NonNull
    public final CircleViewLayout circleLeft;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final CircleViewLayout circleRight;
    @NonNull
    public final FrameLayout root;

    /**
     * The two image views share a type, as do the two CircleViewLayouts, so only position tells
     * them apart: the first of each pair becomes the left field, the second the right. Full order
     * is root, imageLeft, imageRight, circleLeft, progress, circleRight.
     */
    public CircleViewPairBinding(@NonNull FrameLayout frameLayout,
            @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2,
            @NonNull CircleViewLayout circleViewLayout, @NonNull ProgressBar progressBar,
            @NonNull CircleViewLayout circleViewLayout2) {
        this.root = frameLayout;
        this.imageLeft = appCompatImageView;
        this.imageRight = appCompatImageView2;
        this.circleLeft = circleViewLayout;
        this.progress = progressBar;
        this.circleRight = circleViewLayout2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
