/*
 * Inflates the diy_preview layout and binds six required children (frame, divider, preview layout,
 * image view and two text views) to final fields. Both inflate overloads end in bind, which
 * searches the root by id in a fixed order and gives up at the first miss. A labeled block sends
 * every miss to one error path, and the id variable, set before each search, tells that path which
 * view was missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.diy.views.DiyPreviewLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class DiyPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final View divider;

    @NonNull
    public final DiyPreviewLayout previewLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public DiyPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
                             @NonNull View divider, @NonNull DiyPreviewLayout previewLayout,
                             @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleText,
                             @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.frame = frame;
        this.divider = divider;
        this.previewLayout = previewLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Produces a detached tree with no parent, so the caller adds getRoot to a hierarchy itself.
     */
    @NonNull
    public static DiyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiyPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is passed as false so the call returns the layout's own root. A given parent only
        // supplies layout params here, and the root is added to it afterwards only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.diy_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiyPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The lookup order decides which id is reported when several are missing. With both
            // preview_layout and subtitle_text absent, the message names preview_layout because
            // the search stops there.
            id = R.id.preview_layout;
            DiyPreviewLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
            if (previewLayout == null) {
                break missingId;
            }
            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The cast requires the layout's top element to be a ConstraintLayout.
            return new DiyPreviewBinding((ConstraintLayout) rootView, frame, divider, previewLayout, imageView, titleText, subtitleText);
        }
        // getResourceName converts the int id back to its resource name so the
        // NullPointerException message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
