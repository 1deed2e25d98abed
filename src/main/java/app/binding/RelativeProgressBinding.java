/*
 * Keeps six final view references, set once in the constructor and never changed afterward.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a loadingBar bar, three text views and a touchView. getRoot returns the RelativeLayout.
 */
public final class RelativeProgressBinding implements ViewBinding {
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView message1TV;
    @NonNull
    public final TextView message2TV;
    @NonNull
    public final TextView okTV;
    /**
     * Typed as a plain View, so any view can be supplied.
     */
    @NonNull
    public final View touchView;
    @NonNull
    public final RelativeLayout root;

    /**
     * textRelativeStart becomes message1TV, textRelativeEnd becomes message2TV and textBottom
     * becomes okTV.
     */
    public RelativeProgressBinding(@NonNull RelativeLayout root,
            @NonNull ProgressBar loadingBar, @NonNull TextView textRelativeStart,
            @NonNull TextView textRelativeEnd, @NonNull TextView textBottom, @NonNull View touchView) {
        // The three TextViews share a type, so a call that swaps them compiles and binds the wrong
        // text.
        this.root = root;
        this.loadingBar = loadingBar;
        this.message1TV = textRelativeStart;
        this.message2TV = textRelativeEnd;
        this.okTV = textBottom;
        this.touchView = touchView;
    }

    /**
     * Returns the RelativeLayout passed first.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
