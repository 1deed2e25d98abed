/*
 * Inflates the drawer entry layout and resolves its views by id, throwing a NullPointerException
 * that names the missing resource if any required view is absent. Unlike the inflate and bind pair
 * used elsewhere, the lookup happens inside inflate, and the root is never attached to the parent,
 * which only supplies layout parameters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class DrawerItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;

    public DrawerItemBinding(@NonNull RelativeLayout root, @NonNull ImageView iconImage, @NonNull TextView nameText) {
        this.root = root;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.drawer_item_entry, parent, false);
        int resId = 0;

        // Views are checked in the order arrow, icon, name, and each must exist for inflation to
        // succeed, although only the icon and name views are stored.
        resId = R.id.arrowIV;
        ImageView arrowIV = (ImageView) ViewBindings.findChildViewById(root, resId);
        if (arrowIV == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(resId)));
        }

        resId = R.id.iconIV;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, resId);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(resId)));
        }

        resId = R.id.nameTV;
        TextView nameText = (TextView) ViewBindings.findChildViewById(root, resId);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(resId)));
        }

        // The cast fails with a ClassCastException if the layout's top element is not a
        // RelativeLayout.
        return new DrawerItemBinding((RelativeLayout) root, iconImage, nameText);
    }
}
