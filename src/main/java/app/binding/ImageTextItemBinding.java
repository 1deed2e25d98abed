/*
 * Holds a LinearLayout root, an image view, a nested LinearLayout row and a text view, all
 * provided by the caller. No lookup happens here, and getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * row shares rootView's LinearLayout type, so the compiler cannot tell the first and third
     * constructor arguments apart.
     */
    @NonNull
    public final LinearLayout row;

    @NonNull
    public final AppCompatTextView labelText;

    public ImageTextItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
                                @NonNull LinearLayout row, @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.row = row;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
