package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Image and progress bar inside a frame, all under a ConstraintLayout root. Only references are
 * stored here; showing or hiding progress is up to the holder of this binding.
 */
public final class ImageProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progress;

    public ImageProgressBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
                                @NonNull ImageView imageView, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.frame = frame;
        this.imageView = imageView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
