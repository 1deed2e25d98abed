/*
 * Holds a FrameLayout root and the single AppCompatImageView inside it; getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final FrameLayout root;

    /**
     * Takes the root first, then the image.
     */
    public ImageFrameBinding(@NonNull FrameLayout frameLayout, @NonNull AppCompatImageView appCompatImageView) {
        this.root = frameLayout;
        this.image = appCompatImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
