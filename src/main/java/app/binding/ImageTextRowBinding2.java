/*
 * Inflates item_select_item_view and binds three required children: a selection image, a nested
 * row layout and a text view. inflate creates the view and hands it to bind, which searches by id
 * in order and throws at the first one not found, naming its resource. getRoot returns the outer
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivSelect;

    @NonNull
    public final LinearLayout row;

    @NonNull
    public final AppCompatTextView tvText;

    public ImageTextRowBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivSelect,
                                @NonNull LinearLayout row, @NonNull AppCompatTextView tvText) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.row = row;
        this.tvText = tvText;
    }

    @NonNull
    public static ImageTextRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach stays false so the layout's own root comes back. A given parent only provides
        // layout params, and the root is added to it separately when attachToParent is true.
        View root = inflater.inflate(R.layout.item_select_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextRowBinding2 bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all three failed lookups one exit. Because id is set before each
        // search, a missing row leaves id as R.id.row and the message names that view.
        missingId: {
            id = R.id.iv_select;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }
            id = R.id.row;
            LinearLayout row = ViewBindings.findChildViewById(rootView, id);
            if (row == null) {
                break missingId;
            }
            id = R.id.tv_text;
            AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new ImageTextRowBinding2((LinearLayout) rootView, ivSelect, row, tvText);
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
