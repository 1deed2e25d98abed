/*
 * Keeps a RelativeLayout root with a title text view, a subtitle text view and a divider, all
 * given by the caller without lookup. getRoot returns the relative layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View divider;

    /**
     * titleText and subtitleText share the TextView type, so swapping them compiles but binds each
     * name to the other view.
     */
    public ItemTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
                           @NonNull TextView subtitleText, @NonNull View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
