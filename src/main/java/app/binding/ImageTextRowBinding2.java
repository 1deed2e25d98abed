package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * An outer LinearLayout, an inner row LinearLayout, an icon and a label. The two layouts share a
 * type, so argument order decides which one getRoot returns.
 */
public final class ImageTextRowBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LinearLayout row;

    @NonNull
    public final AppCompatTextView labelText;

    public ImageTextRowBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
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
