/*
 * Groups a ConstraintLayout root, a CustomizeRendererView, a nested container layout, an image
 * view and a progress bar. Only references are kept, supplied by the caller, and getRoot returns
 * the outer root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.customize.CustomizeRendererView;

public final class CustomizeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomizeRendererView rendererView;

    /**
     * container shares rootView's ConstraintLayout type, and only rootView is what getRoot
     * reports, so the constructor's first and third arguments must stay in order.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ProgressBar progress;

    public CustomizeBinding(@NonNull ConstraintLayout rootView,
                            @NonNull CustomizeRendererView rendererView, @NonNull ConstraintLayout container,
                            @NonNull AppCompatImageView imageView, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.rendererView = rendererView;
        this.container = container;
        this.imageView = imageView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
