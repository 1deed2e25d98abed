/*
 * Bundles a LinearLayout root with a HorizontalRecyclerView and a title TextView passed in by the
 * caller. It stores them without any lookup, and getRoot returns the linear layout so the whole
 * group can be placed in a hierarchy.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.HorizontalRecyclerView;

public final class HorizontalListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HorizontalRecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    public HorizontalListBinding(@NonNull LinearLayout rootView, @NonNull HorizontalRecyclerView recyclerView,
                                 @NonNull TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
