package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row with an icon, a name and a value under a RelativeLayout root; the constructor only stores
 * the views.
 */
public final class RelativeItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;

    public RelativeItemBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView iconImage,
            @NonNull TextView nameText,
            @NonNull TextView valueText
    ) {
        this.root = root;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
