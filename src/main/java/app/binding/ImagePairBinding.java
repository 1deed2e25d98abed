/*
 * Wraps a ratio-sized linear layout root and its left and right images as final fields set once in
 * the constructor; getRoot returns the layout for attaching.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.RatioLinearLayout;

public final class ImagePairBinding implements ViewBinding {
    @NonNull
    public final RatioLinearLayout rootView;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatImageView rightImage;

    public ImagePairBinding(@NonNull RatioLinearLayout rootView, @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
