package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a row with an image on each side and text between them; all three are always present.
 */
public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatTextView centerText;

    @NonNull
    public final AppCompatImageView rightImage;

    public ImageTextRowBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView leftImage, @NonNull AppCompatTextView centerText, @NonNull AppCompatImageView rightImage) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.centerText = centerText;
        this.rightImage = rightImage;
    }

    /**
     * Returns the FrameLayout that wraps the row.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
