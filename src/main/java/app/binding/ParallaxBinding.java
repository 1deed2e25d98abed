/*
 * Wraps a layout whose single view is a ParallaxSurfaceView, so rootView and surfaceView refer to
 * the same object. inflate creates that view and casts the layout root instead of searching for a
 * child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kk.parallax3d.gl.view.ParallaxSurfaceView;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import java.util.Objects;

public final class ParallaxBinding implements ViewBinding {
    @NonNull
    public final ParallaxSurfaceView rootView;

    @NonNull
    public final ParallaxSurfaceView surfaceView;

    public ParallaxBinding(@NonNull ParallaxSurfaceView rootView, @NonNull ParallaxSurfaceView surfaceView) {
        this.rootView = rootView;
        this.surfaceView = surfaceView;
    }

    // Inflates the layout and attaches it to the given parent when one is passed.
    @NonNull
    public static ParallaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_wallpaper_parallax, parent, false);
        if (parent != null) {
            parent.addView(root);
        }
        // requireNonNull fails with the message "rootView" if inflation gave nothing back. The
        // cast after it requires the layout's top element to be a ParallaxSurfaceView.
        Objects.requireNonNull(root, "rootView");
        ParallaxSurfaceView surfaceView = (ParallaxSurfaceView) root;

        // The same view is passed twice because the layout's root is itself the surface view.
        return new ParallaxBinding(surfaceView, surfaceView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
