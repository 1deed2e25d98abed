/*
 * Stores a ConstraintLayout root together with a nested ConstraintLayout, a FrameLayout content
 * holder, an image view and a progress bar. Nothing is looked up here: whoever builds it passes
 * views already found, and getRoot exposes the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * innerLayout has the same type as rootView, so the first two constructor arguments must not
     * be swapped. getRoot returns only the first.
     */
    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ProgressBar progress;

    public ConstraintItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout innerLayout,
                                 @NonNull FrameLayout flContent, @NonNull AppCompatImageView imageView,
                                 @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.innerLayout = innerLayout;
        this.flContent = flContent;
        this.imageView = imageView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
