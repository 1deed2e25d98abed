/*
 * Wraps the layout_wallpaper_gravity layout, whose root view is itself the BoxRendererView, so
 * inflate fills both fields with the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tallatro.jbox2d.BoxRendererView;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import java.util.Objects;

public final class BoxRendererBinding implements ViewBinding {
    @NonNull
    public final BoxRendererView renderer;
    @NonNull
    public final BoxRendererView root;

    /**
     * root and renderer are kept as separate fields, though inflate passes one view for both.
     */
    public BoxRendererBinding(@NonNull BoxRendererView root, @NonNull BoxRendererView renderer) {
        this.root = root;
        this.renderer = renderer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }


    @NonNull
    public static BoxRendererBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflates without attaching, then adds the view to parent directly when a parent is given.
        View rootView = inflater.inflate(R.layout.layout_wallpaper_gravity, parent, false);
        // With a null parent the inflated view is returned unattached.
        if (parent != null) {
            parent.addView(rootView);
        }
        Objects.requireNonNull(rootView, "rootView");
        // Throws ClassCastException if the layout root is not a BoxRendererView.
        BoxRendererView renderer = (BoxRendererView) rootView;
        return new BoxRendererBinding(renderer, renderer);
    }
}
