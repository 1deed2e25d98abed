/*
 * Keeps a ConstraintLayout root with a back image, a menu image, a RecyclerView and a
 * SwipeRefreshLayout as final references, so screen code reaches the list and its refresh control
 * without findViewById; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ListRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView menuImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * backImage and menuImage share a type, so swapping them compiles but binds each field to the
     * other view.
     */
    public ListRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView menuImage, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.menuImage = menuImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
