/*
 * Inflates the activity_diy_list layout with no parent and binds four required children: an ad
 * frame, a progress bar, a recycler list and a toolbar. The lookups are nested so each runs only
 * if the previous view was found, and the first absence falls through to a single exception.
 * Lookup happens inside inflate itself, so this binding can only come from a fresh inflation, not
 * from an existing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class DiyListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public DiyListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
                          @NonNull ProgressBar loadingBar, @NonNull RecyclerView recyclerView,
                          @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static DiyListBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_diy_list, null, false);
        // id is reassigned before each lookup, so when a check fails it still holds the id tried
        // last. For example, a missing recycler_list leaves id at that value and the message names
        // it.
        int id = R.id.ad_layout;
        FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout != null) {
            id = R.id.loading_bar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar != null) {
                id = R.id.recycler_list;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The toolbar id is read from a different package's R class than the other
                    // three ids, so it must match the id the inflated layout actually gives its
                    // toolbar.
                    id = com.applovin.mediation.adapters.facebook.R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The cast requires the layout's top element to be a ConstraintLayout.
                        return new DiyListBinding((ConstraintLayout) rootView, adLayout,
                                loadingBar, recyclerView, toolbar);
                    }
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
