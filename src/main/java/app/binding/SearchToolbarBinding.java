package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ToolBarView;

/**
 * Holds the views of one inflated layout; every field is set once in the constructor and never
 * null.
 */
public final class SearchToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final ToolBarView toolBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    public SearchToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText searchInput, @NonNull ToolBarView toolBar, @NonNull AppCompatTextView titleText, @NonNull View divider) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.divider = divider;
    }

    /**
     * Returns the outer ConstraintLayout, the view to attach to a parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
