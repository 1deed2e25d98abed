/*
 * Keeps a ConstraintLayout root and four of its views: two dividers, a CenterTextLayout and a text
 * view. It only stores what its constructor receives and returns the root from getRoot, so finding
 * the views is the caller's job.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.CenterTextLayout;

public final class CenterTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final CenterTextLayout centerTextLayout;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Both dividers come before the layout and text view in the argument list. The two dividers
     * share the View type, so swapping them still compiles.
     */
    public CenterTextBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
                             @NonNull View bottomDivider, @NonNull CenterTextLayout centerTextLayout,
                             @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.centerTextLayout = centerTextLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
