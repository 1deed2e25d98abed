/*
 * Inflates the diy_editor layout and binds its ten required child views into final fields. Both
 * inflate overloads lead into bind, which looks up each child by id in a fixed order and stops at
 * the first one not found. The labeled block lets every failed lookup jump to one shared error
 * path, and the id variable keeps the last id tried so the exception names exactly the missing
 * view. bind casts the root to ConstraintLayout, and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.diy.make.DiyMakeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView;

public final class DiyEditorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final DiyMakeView makeView;

    @NonNull
    public final AppCompatSeekBar sizeSeekBar;

    @NonNull
    public final AppCompatTextView sizeLabel;

    @NonNull
    public final AppCompatSeekBar rotationSeekBar;

    @NonNull
    public final AppCompatTextView rotationLabel;

    @NonNull
    public final DiyToolBarView toolBar;

    /**
     * divider is taken last here although its field is declared second. bind also passes it last,
     * so any reordering must keep both sides aligned.
     */
    public DiyEditorBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
                            @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView imageView,
                            @NonNull DiyMakeView makeView, @NonNull AppCompatSeekBar sizeSeekBar,
                            @NonNull AppCompatTextView sizeLabel, @NonNull AppCompatSeekBar rotationSeekBar,
                            @NonNull AppCompatTextView rotationLabel, @NonNull DiyToolBarView toolBar,
                            @NonNull View divider) {
        this.rootView = rootView;
        this.frame = frame;
        this.titleText = titleText;
        this.imageView = imageView;
        this.makeView = makeView;
        this.sizeSeekBar = sizeSeekBar;
        this.sizeLabel = sizeLabel;
        this.rotationSeekBar = rotationSeekBar;
        this.rotationLabel = rotationLabel;
        this.toolBar = toolBar;
        this.divider = divider;
    }

    /**
     * Builds a detached tree: the parent is null and nothing is added, so the caller must put
     * getRoot into a hierarchy itself.
     */
    @NonNull
    public static DiyEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiyEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false for attach makes the call return the layout's own root rather than the
        // parent. A non-null parent is then used only to generate matching layout params, and the
        // root is added to it explicitly just when attachToParent is true.
        View root = inflater.inflate(R.layout.diy_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiyEditorBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so after a break it holds the id that failed. For example,
        // if size_seek_bar is absent, frame through make_view were found and the message names
        // size_seek_bar.
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.make_view;
            DiyMakeView makeView = ViewBindings.findChildViewById(rootView, id);
            if (makeView == null) {
                break missingId;
            }
            id = R.id.size_seek_bar;
            AppCompatSeekBar sizeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (sizeSeekBar == null) {
                break missingId;
            }
            id = R.id.size_label;
            AppCompatTextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
            if (sizeLabel == null) {
                break missingId;
            }
            id = R.id.rotation_seek_bar;
            AppCompatSeekBar rotationSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (rotationSeekBar == null) {
                break missingId;
            }
            id = R.id.rotation_label;
            AppCompatTextView rotationLabel = ViewBindings.findChildViewById(rootView, id);
            if (rotationLabel == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            DiyToolBarView toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // This is reached only when all ten lookups returned non-null. The cast requires the
            // layout's top element to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            return new DiyEditorBinding((ConstraintLayout) rootView, frame, titleText, imageView, makeView, sizeSeekBar, sizeLabel, rotationSeekBar, rotationLabel, toolBar, divider);
        }
        // getResourceName turns the numeric id into its full resource name for the message, and
        // the NullPointerException reports a required view that the inflated tree lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
