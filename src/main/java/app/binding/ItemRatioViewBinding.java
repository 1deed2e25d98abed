/*
 * Inflates item_general_ratioview and binds its CardView root, a pending-state view, a ratio-sized
 * preview image and a tag image in one step. Lookup happens inside inflate itself, so a failed
 * lookup throws before any holder exists, and the root is never attached to parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.RatioImageView;
import com.tallatro.wallpaper.ui.diy.views.DiyPendingView;

import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class ItemRatioViewBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final DiyPendingView pendingView;

    @NonNull
    public final RatioImageView previewImage;

    @NonNull
    public final ImageView tagImage;

    public ItemRatioViewBinding(@NonNull CardView rootView, @NonNull DiyPendingView pendingView, @NonNull RatioImageView previewImage, @NonNull ImageView tagImage) {
        this.rootView = rootView;
        this.pendingView = pendingView;
        this.previewImage = previewImage;
        this.tagImage = tagImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent only supplies layout parameters for the inflated root; the caller attaches the
     * returned root itself.
     */
    @NonNull
    public static ItemRatioViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_general_ratioview, parent, false);
        int id;
        missingId: {
            id = R.id.flPending;
            DiyPendingView pendingView = (DiyPendingView) ViewBindings.findChildViewById(root, R.id.flPending);
            if (pendingView == null) {
                break missingId;
            }

            // The preview image is found through an imageView id from a separate generated R
            // class; id is set first so a failure names it.
            id = com.applovin.mediation.adapters.google.R.id.imageView;
            RatioImageView previewImage = (RatioImageView) ViewBindings.findChildViewById(root,
                    com.applovin.mediation.adapters.google.R.id.imageView);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.tagIV;
            ImageView tagImage = (ImageView) ViewBindings.findChildViewById(root, R.id.tagIV);
            if (tagImage == null) {
                break missingId;
            }

            // Casts the root to CardView; a layout with another root type throws
            // ClassCastException.
            return new ItemRatioViewBinding((CardView) root, pendingView, previewImage, tagImage);
        }
        // id holds the first id not found, turned into its resource name for the exception
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
