/*
 * Holds the views of the activity_diy_edit_bg layout and builds itself from an inflated tree.
 * inflate inflates without attaching, adds the root to the parent itself when asked, then hands
 * the root to bind. bind looks up eighteen children by id in a fixed order and passes them to the
 * constructor. If any lookup fails, bind throws a NullPointerException naming the first missing id
 * instead of returning a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.diy.bg.edit.maker.PhotoMakerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class PhotoMakerBinding implements ViewBinding {
    /**
     * Looked up from R.id.frame_layout.
     */
    @NonNull
    public final FrameLayout adLayout;
    /**
     * Found by R.id.app_compat_image_view but typed TextView; a view of another type makes bind
     * throw ClassCastException on assignment.
     */
    @NonNull
    public final TextView emojiIV;
    /**
     * From R.id.view.
     */
    @NonNull
    public final View divider;
    /**
     * Found by R.id.image_view and typed TextView.
     */
    @NonNull
    public final TextView fontIV;
    /**
     * From R.id.view2.
     */
    @NonNull
    public final View touchOverlay;
    /**
     * From R.id.view3.
     */
    @NonNull
    public final View fakeStatusBar;
    /**
     * From R.id.app_compat_image_view2.
     */
    @NonNull
    public final AppCompatImageView backIV;
    /**
     * From R.id.photo_maker_view.
     */
    @NonNull
    public final PhotoMakerView makerView;
    @NonNull
    public final FrameLayout menuContent;
    /**
     * spacer comes from R.id.view4 and spacerEnd from R.id.view5.
     */
    @NonNull
    public final View spacer;
    @NonNull
    public final View spacerEnd;
    /**
     * Found by R.id.app_compat_image_view3 and typed TextView.
     */
    @NonNull
    public final TextView saveTV;
    /**
     * From R.id.group; as a ConstraintLayout Group it sets the visibility of the views it
     * references.
     */
    @NonNull
    public final Group moveGroup;
    /**
     * moveDownIV comes from R.id.app_compat_image_view4 and moveUpIV from app_compat_image_view5;
     * the constructor takes them in that order.
     */
    @NonNull
    public final AppCompatImageView moveDownIV;
    @NonNull
    public final AppCompatImageView moveUpIV;
    /**
     * From R.id.progress_bar.
     */
    @NonNull
    public final ProgressBar progress;
    /**
     * From R.id.view6, typed as a plain View.
     */
    @NonNull
    public final View stickerIV;
    /**
     * From R.id.app_compat_image_view6, typed TextView.
     */
    @NonNull
    public final TextView photoIV;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Argument order is the only guard here. Six plain Views and seven image views share types, so
     * a swap compiles and binds the wrong widget. After the root the order is adLayout, emojiIV,
     * divider, fontIV, touchOverlay, fakeStatusBar, backIV, makerView, menuContent, spacer,
     * spacerEnd, saveTV, moveGroup, moveDownIV, moveUpIV, progress, stickerIV, photoIV.
     */
    public PhotoMakerBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull FrameLayout frameLayout, @NonNull TextView appCompatImageView,
            @NonNull View view, @NonNull TextView imageView,
            @NonNull View view2, @NonNull View view3,
            @NonNull AppCompatImageView appCompatImageView2, @NonNull PhotoMakerView photoMakerView,
            @NonNull FrameLayout frameLayout2, @NonNull View view4,
            @NonNull View view5, @NonNull TextView appCompatImageView3,
            @NonNull Group group, @NonNull AppCompatImageView appCompatImageView4,
            @NonNull AppCompatImageView appCompatImageView5, @NonNull ProgressBar progressBar, @NonNull View view6,
            @NonNull TextView appCompatImageView6) {
        this.root = constraintLayout;
        this.adLayout = frameLayout;
        this.emojiIV = appCompatImageView;
        this.divider = view;
        this.fontIV = imageView;
        this.touchOverlay = view2;
        this.fakeStatusBar = view3;
        this.backIV = appCompatImageView2;
        this.makerView = photoMakerView;
        this.menuContent = frameLayout2;
        this.spacer = view4;
        this.spacerEnd = view5;
        this.saveTV = appCompatImageView3;
        this.moveGroup = group;
        this.moveDownIV = appCompatImageView4;
        this.moveUpIV = appCompatImageView5;
        this.progress = progressBar;
        this.stickerIV = view6;
        this.photoIV = appCompatImageView6;
    }

    /**
     * Inflates with no parent, so the root stays detached.
     */
    @NonNull
    public static PhotoMakerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoMakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root rather than the parent,
        // which bind needs; a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_diy_edit_bg, parent, false);
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoMakerBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so when a break leaves the block, id names the
        // view that was not found; lookups stop at the first miss.
        missingId: {
            id = R.id.frame_layout;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when nothing matches.
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.app_compat_image_view;
            TextView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            id = R.id.image_view;
            TextView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }
            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }
            id = R.id.app_compat_image_view2;
            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView2 == null) {
                break missingId;
            }
            id = R.id.photo_maker_view;
            PhotoMakerView photoMakerView = ViewBindings.findChildViewById(rootView, id);
            if (photoMakerView == null) {
                break missingId;
            }
            id = R.id.menuContent;
            FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout2 == null) {
                break missingId;
            }
            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }
            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }
            id = R.id.app_compat_image_view3;
            TextView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView3 == null) {
                break missingId;
            }
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = R.id.app_compat_image_view4;
            AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView4 == null) {
                break missingId;
            }
            id = R.id.app_compat_image_view5;
            AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView5 == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.view6;
            View view6 = ViewBindings.findChildViewById(rootView, id);
            if (view6 == null) {
                break missingId;
            }
            id = R.id.app_compat_image_view6;
            TextView appCompatImageView6 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView6 == null) {
                break missingId;
            }
            // rootView is cast to ConstraintLayout, so a different root type throws
            // ClassCastException.
            return new PhotoMakerBinding((ConstraintLayout) rootView, frameLayout, appCompatImageView, view, imageView, view2, view3, appCompatImageView2, photoMakerView, frameLayout2, view4, view5, appCompatImageView3, group, appCompatImageView4, appCompatImageView5, progressBar, view6, appCompatImageView6);
        }
        // getResourceName turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the ConstraintLayout root that bind received.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
