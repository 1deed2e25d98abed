/*
 * Binds the fragment_information layout: inflate builds the tree and passes it to bind, which
 * finds eight required children by id, a copy icon, a circular photo, a divider and five text
 * views, and wraps them with the ConstraintLayout root. The first missing child ends binding with
 * a NullPointerException naming it, so a returned holder never carries a null field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class UserCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCopy;

    @NonNull
    public final CircleImageView ivPhoto;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView tvAuthorName;

    @NonNull
    public final AppCompatTextView tvAuthorHome;

    @NonNull
    public final AppCompatTextView tvBlock;

    @NonNull
    public final AppCompatTextView tvReport;

    @NonNull
    public final AppCompatTextView tvWallpaperKey;

    public UserCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCopy, @NonNull CircleImageView ivPhoto, @NonNull View divider, @NonNull AppCompatTextView tvAuthorName, @NonNull AppCompatTextView tvAuthorHome, @NonNull AppCompatTextView tvBlock, @NonNull AppCompatTextView tvReport, @NonNull AppCompatTextView tvWallpaperKey) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.ivPhoto = ivPhoto;
        this.divider = divider;
        this.tvAuthorName = tvAuthorName;
        this.tvAuthorHome = tvAuthorHome;
        this.tvBlock = tvBlock;
        this.tvReport = tvReport;
        this.tvWallpaperKey = tvWallpaperKey;
    }

    /**
     * Inflates with attachToParent fixed to false so the returned view is the layout root rather
     * than parent, which still lends layout parameters; the root is added by hand afterwards, so
     * parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static UserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView inflated from a layout holding all eight ids; lookups go in the order
     * iv_copy, iv_photo, divider, tv_author_name, tv_author_home, tv_block, tv_report,
     * tv_wallpaper_key.
     */
    @NonNull
    public static UserCardBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before looking it up, so a break leaves id at the failing child; e.g.
        // if only tv_report is absent, the first six lookups succeed and id stays at tv_report.
        missingId: {
            id = R.id.iv_copy;
            AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }
            id = R.id.iv_photo;
            CircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.tv_author_name;
            AppCompatTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorName == null) {
                break missingId;
            }
            id = R.id.tv_author_home;
            AppCompatTextView tvAuthorHome = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorHome == null) {
                break missingId;
            }
            id = R.id.tv_block;
            AppCompatTextView tvBlock = ViewBindings.findChildViewById(rootView, id);
            if (tvBlock == null) {
                break missingId;
            }
            id = R.id.tv_report;
            AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }
            id = R.id.tv_wallpaper_key;
            AppCompatTextView tvWallpaperKey = ViewBindings.findChildViewById(rootView, id);
            if (tvWallpaperKey == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException here.
            return new UserCardBinding((ConstraintLayout) rootView, ivCopy, ivPhoto, divider, tvAuthorName, tvAuthorHome, tvBlock, tvReport, tvWallpaperKey);
        }
        // Reached only through a break, so id is always one that was looked up and not found; its
        // full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
