/*
 * Inflates the couple_wallpaper_set_as_fragment layout and binds ten required children beneath a
 * LinearLayout root. After a card come two parallel groups, one with a screenlock prefix and one
 * with a wallpaper prefix, separated by a divider. Each group has an apply text, a progress bar,
 * an index text and a title text. inflate builds the view and passes it to bind, which searches
 * each id in a fixed order and turns the first miss into a NullPointerException naming that
 * resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one wallpaper adLayout. The constructor only stores references and looks nothing
 * up, so every view passed in must already exist and be non-null.
 */
public final class ItemWallpaperCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView adLayout;

    /**
     * The four screenlock fields mirror the four wallpaper fields below them in type and order. A
     * change to one group's layout ids or views usually needs the matching change in the other.
     */
    @NonNull
    public final AppCompatTextView screenlockApplyTV;

    @NonNull
    public final ProgressBar screenlockApplyingPB;

    @NonNull
    public final AppCompatTextView screenlockIndexTV;

    @NonNull
    public final AppCompatTextView screenlockTitleTV;

    /**
     * divider is the only plain View field, and it sits between the screenlock and wallpaper
     * groups in both the constructor and bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView wallpaperApplyTV;

    @NonNull
    public final ProgressBar wallpaperApplyingPB;

    @NonNull
    public final AppCompatTextView wallpaperIndexTV;

    @NonNull
    public final AppCompatTextView wallpaperTitleTV;

    /**
     * Keep the arguments in exactly this order. Both screenlockApplyingPB bars share a type, and so do the
     * five text views, so a swapped argument still compiles and binds the wrong view.
     */
    public ItemWallpaperCardBinding(@NonNull LinearLayout rootView, @NonNull CardView adLayout,
                                    @NonNull AppCompatTextView screenlockApplyTV, @NonNull ProgressBar screenlockApplyingPB,
                                    @NonNull AppCompatTextView screenlockIndexTV, @NonNull AppCompatTextView screenlockTitleTV,
                                    @NonNull View divider, @NonNull AppCompatTextView wallpaperApplyTV,
                                    @NonNull ProgressBar wallpaperApplyingPB, @NonNull AppCompatTextView wallpaperIndexTV,
                                    @NonNull AppCompatTextView wallpaperTitleTV) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.screenlockApplyTV = screenlockApplyTV;
        this.screenlockApplyingPB = screenlockApplyingPB;
        this.screenlockIndexTV = screenlockIndexTV;
        this.screenlockTitleTV = screenlockTitleTV;
        this.divider = divider;
        this.wallpaperApplyTV = wallpaperApplyTV;
        this.wallpaperApplyingPB = wallpaperApplyingPB;
        this.wallpaperIndexTV = wallpaperIndexTV;
        this.wallpaperTitleTV = wallpaperTitleTV;
    }

    /**
     * Passing false for attach makes inflate return the layout's own root. A given parent only
     * provides layout params, and the root is added to it afterwards only when attachToParent is
     * true.
     */
    @NonNull
    public static ItemWallpaperCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.couple_wallpaper_set_as_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWallpaperCardBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its search so the shared error path after the block knows which
        // one failed. For example, if only wallpaper_index_tv is absent, the first eight lookups
        // succeed and the message names wallpaper_index_tv.
        missingId: {
            id = R.id.ad_layout;
            CardView adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.screenlock_apply_tv;
            AppCompatTextView screenlockApplyTV = ViewBindings.findChildViewById(rootView, id);
            if (screenlockApplyTV == null) {
                break missingId;
            }
            id = R.id.screenlock_applying_pb;
            ProgressBar screenlockApplyingPB = ViewBindings.findChildViewById(rootView, id);
            if (screenlockApplyingPB == null) {
                break missingId;
            }
            id = R.id.screenlock_index_tv;
            AppCompatTextView screenlockIndexTV = ViewBindings.findChildViewById(rootView, id);
            if (screenlockIndexTV == null) {
                break missingId;
            }
            id = R.id.screenlock_title_tv;
            AppCompatTextView screenlockTitleTV = ViewBindings.findChildViewById(rootView, id);
            if (screenlockTitleTV == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.wallpaper_apply_tv;
            AppCompatTextView wallpaperApplyTV = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperApplyTV == null) {
                break missingId;
            }
            id = R.id.wallpaper_applying_pb;
            ProgressBar wallpaperApplyingPB = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperApplyingPB == null) {
                break missingId;
            }
            id = R.id.wallpaper_index_tv;
            AppCompatTextView wallpaperIndexTV = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperIndexTV == null) {
                break missingId;
            }
            id = R.id.wallpaper_title_tv;
            AppCompatTextView wallpaperTitleTV = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperTitleTV == null) {
                break missingId;
            }
            // This is reached only after all ten lookups succeed. The root must be a LinearLayout
            // or this cast throws ClassCastException.
            return new ItemWallpaperCardBinding((LinearLayout) rootView, adLayout, screenlockApplyTV, screenlockApplyingPB, screenlockIndexTV, screenlockTitleTV, divider, wallpaperApplyTV, wallpaperApplyingPB, wallpaperIndexTV, wallpaperTitleTV);
        }
        // getResourceName turns the int id into the resource's full name, so the message points at
        // the view the inflated tree lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
