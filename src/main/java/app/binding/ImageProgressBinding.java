/*
 * Holds a ConstraintLayout root with a content frame, an image and a progress bar, and can build
 * itself from a view that is already inflated. The constructor only stores references, while bind
 * performs the lookups and the cast of the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cool.wallpapers.themes.widget.icon.background.pack.R;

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

    /**
     * Binds layout_wallpaper_preview's views; a missing one fails with its resource name.
     */
    @NonNull
    public static ImageProgressBinding bind(@NonNull View rootView) {
        // View.findViewById searches the root and all its descendants, and each lookup runs only
        // if the previous view was found. id is updated first, so the error reports the last id
        // tried: loading_bar when only the bar is missing.
        int id = R.id.fl_content;
        FrameLayout frame = rootView.findViewById(id);
        if (frame != null) {
            id = R.id.iv_preview;
            ImageView imageView = rootView.findViewById(id);
            if (imageView != null) {
                id = R.id.loading_bar;
                ProgressBar progress = rootView.findViewById(id);
                if (progress != null) {
                    // The cast requires the passed view to be a ConstraintLayout. A different root
                    // type throws ClassCastException even when all three children exist.
                    return new ImageProgressBinding((ConstraintLayout) rootView, frame, imageView, progress);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
