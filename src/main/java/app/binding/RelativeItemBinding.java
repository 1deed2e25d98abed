/*
 * Inflates the drawer about item and binds its icon, name and version views by id, following the
 * same inflate-then-bind path as the other full bindings. bind stops at the first id it cannot
 * find and throws a NullPointerException carrying that view's resource name, so it never returns a
 * partly built binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import androidx.viewbinding.ViewBinding;

public final class RelativeItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView iconIV;
    @NonNull
    public final TextView nameTV;
    @NonNull
    public final TextView versionTV;

    public RelativeItemBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView iconIV,
            @NonNull TextView nameTV,
            @NonNull TextView versionTV
    ) {
        this.root = root;
        this.iconIV = iconIV;
        this.nameTV = nameTV;
        this.versionTV = versionTV;
    }

    @NonNull
    public static RelativeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach turned off and adding the root afterwards keeps the parent's
        // layout parameters while the flag alone decides attachment; a true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.drawer_item_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeItemBinding bind(@NonNull View rootView) {
        int id;
        // For example, with the icon and name present but no version view, id ends as the version
        // id and the message names it.
        missingId: {
            id = R.id.icon_iv;
            ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
            if (iconIV == null) {
                break missingId;
            }
            id = R.id.name_tv;
            TextView nameTV = ViewBindings.findChildViewById(rootView, id);
            if (nameTV == null) {
                break missingId;
            }
            id = R.id.version_tv;
            TextView versionTV = ViewBindings.findChildViewById(rootView, id);
            if (versionTV == null) {
                break missingId;
            }
            // The cast requires a RelativeLayout at the top of the layout.
            return new RelativeItemBinding((RelativeLayout) rootView, iconIV, nameTV, versionTV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
