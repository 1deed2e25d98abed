/*
 * Holds a CardView root with a CoupleWallpaperListLayout, a FrameLayout container and a TextView
 * title.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.CoupleWallpaperListLayout;

public final class CoupleListBinding implements ViewBinding {
    @NonNull
    public final CoupleWallpaperListLayout list;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final CardView root;

    /**
     * Order is root, list, container, title; all types differ, so a swap does not compile.
     */
    public CoupleListBinding(@NonNull CardView cardView,
                              @NonNull CoupleWallpaperListLayout coupleWallpaperListLayout,
                              @NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.root = cardView;
        this.list = coupleWallpaperListLayout;
        this.container = frameLayout;
        this.title = textView;
    }

    /**
     * Returns the CardView, not the inner FrameLayout container.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
