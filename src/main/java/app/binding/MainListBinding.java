/*
 * Keeps a ConstraintLayout root with a RecyclerView, a StatusPageView and a ToolBarLayout, all
 * passed to the constructor by the caller. It does no inflation or lookup itself, and getRoot
 * returns the constraint layout, so whatever builds it must have located each child beforehand.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.main.ToolBarLayout;
import com.tallatro.wallpaper.ui.views.StatusPageView;

public final class MainListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StatusPageView statusPage;

    @NonNull
    public final ToolBarLayout toolBar;

    public MainListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
                           @NonNull StatusPageView statusPage, @NonNull ToolBarLayout toolBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.statusPage = statusPage;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
