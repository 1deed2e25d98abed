/*
 * Binds the activity_input_text layout: both inflate methods end in bind, which finds an edit
 * text, a toolbar view, an indicator text and a divider by id and wraps them with the
 * ConstraintLayout root. If any child is missing, binding stops with a NullPointerException naming
 * the first id not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ToolBarView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class SearchToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final ToolBarView toolBar;

    @NonNull
    public final AppCompatTextView tvIndicator;

    @NonNull
    public final View divider;

    public SearchToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText editText, @NonNull ToolBarView toolBar, @NonNull AppCompatTextView tvIndicator, @NonNull View divider) {
        this.rootView = rootView;
        this.editText = editText;
        this.toolBar = toolBar;
        this.tvIndicator = tvIndicator;
        this.divider = divider;
    }

    /**
     * Shortcut with no parent, so the root is inflated without parent layout parameters and left
     * detached.
     */
    @NonNull
    public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the result is the layout's own root, then adds it to parent when asked;
     * parent must be non-null if attachToParent is true.
     */
    @NonNull
    public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_input_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in edit_text, tool_bar, tv_indicator, divider order, and each sets id first, so
     * the error always names the first missing view.
     */
    @NonNull
    public static SearchToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edit_text;
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            ToolBarView toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tv_indicator;
            AppCompatTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvIndicator == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // A root other than ConstraintLayout throws ClassCastException at this cast.
            return new SearchToolbarBinding((ConstraintLayout) rootView, editText, toolBar, tvIndicator, divider);
        }
        // getResourceName turns the numeric id into its full resource name, e.g. a layout without
        // tv_indicator reports that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
