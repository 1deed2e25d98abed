/*
 * Inflates the crop screen layout and resolves its UCropView and toolbar by id, failing fast if
 * either is absent. inflate hands the new root to bind, which checks the required ids in order and
 * either builds the binding or throws an exception that names the first view it could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ToolBarView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import com.yalantis.ucrop.view.UCropView;

public final class CropActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final UCropView cropView;
    @NonNull
    public final ToolBarView toolBar;

    public CropActivityBinding(@NonNull ConstraintLayout root, @NonNull UCropView cropView, @NonNull ToolBarView toolBar
    ) {
        this.root = root;
        this.cropView = cropView;
        this.toolBar = toolBar;
    }

    @NonNull
    public static CropActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CropActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here, and attaching is a separate addView
        // step; passing attachToParent as true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.crop_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CropActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view; for example, if the crop view is found but the toolbar is not, the message
        // carries the toolbar's resource name.
        missingId: {
            id = R.id.crop_view;
            UCropView cropView = ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            ToolBarView toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            // The cast assumes the layout's top element is a ConstraintLayout.
            return new CropActivityBinding((ConstraintLayout) rootView, cropView, toolBar);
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
