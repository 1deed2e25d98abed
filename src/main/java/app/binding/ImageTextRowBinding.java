/*
 * Binds a row of image, text and image under a FrameLayout root: bind finds the three children by
 * id in left, center, right order and builds the holder only when all are present. A missing child
 * raises a NullPointerException carrying the resource name of the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import androidx.viewbinding.ViewBinding;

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
     * Expects a view already inflated from a layout holding left_image, center_text and
     * right_image; the root must be a FrameLayout or the cast at the end throws
     * ClassCastException.
     */
    @NonNull
    public static ImageTextRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.left_image;
            AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }
            id = R.id.center_text;
            AppCompatTextView centerText = ViewBindings.findChildViewById(rootView, id);
            if (centerText == null) {
                break missingId;
            }
            id = R.id.right_image;
            AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }
            return new ImageTextRowBinding((FrameLayout) rootView, leftImage, centerText, rightImage);
        }
        // id still holds the last id tried, so a layout lacking only right_image reports that
        // entry's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
