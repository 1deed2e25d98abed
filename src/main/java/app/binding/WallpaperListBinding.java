/*
 * Inflates layout_wallpaper_list and binds an empty-state layout, a progress bar and a recycler
 * list inside a FrameLayout root. The lookups are nested so each runs only after the previous view
 * is found, and the first miss falls through to one exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.wallpaper.ui.views.EmptyPageLayout;

import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class WallpaperListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EmptyPageLayout emptyLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView recyclerView;

    public WallpaperListBinding(@NonNull FrameLayout rootView, @NonNull EmptyPageLayout emptyLayout,
                                @NonNull ProgressBar loadingBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static WallpaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attach is false, so the call returns the layout's own root, and parent, when given, only
        // shapes its layout params. The root is never added to parent here, so the caller must add
        // getRoot to a hierarchy.
        View rootView = inflater.inflate(R.layout.layout_wallpaper_list, parent, false);
        // id is updated before each lookup so the error path reports the one that failed. For
        // example, a missing loadingBar leaves the recycler lookup unrun and puts loadingBar in
        // the message.
        int id = R.id.empty_layout;
        EmptyPageLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
        if (emptyLayout != null) {
            id = R.id.loadingBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar != null) {
                id = R.id.recycler_list;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The cast requires the layout's top element to be a FrameLayout.
                    return new WallpaperListBinding((FrameLayout) rootView, emptyLayout, loadingBar, recyclerView);
                }
            }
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
