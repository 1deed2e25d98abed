package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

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

    @NonNull
    public static ImageProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            return new ImageProgressBinding((ConstraintLayout) rootView, frame, imageView, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
