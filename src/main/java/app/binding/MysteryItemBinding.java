/*
 * Inflates the mystery wallpaper list item and resolves its verify button, gift image and title by
 * id, throwing a NullPointerException that names the first missing resource. The RatioLinearLayout
 * root is stored twice, once as root and once as innerLayout, so both fields refer to the same
 * view. Inflation never attaches the item to the parent, which leaves attachment to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.view.RatioLinearLayout;

import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class MysteryItemBinding implements ViewBinding {
    @NonNull
    public final RatioLinearLayout root;

    @NonNull
    public final AppCompatTextView verifyButton;
    @NonNull
    public final AppCompatImageView giftImage;
    @NonNull
    public final RatioLinearLayout innerLayout;
    @NonNull
    public final AppCompatTextView titleText;

    public MysteryItemBinding(
            @NonNull RatioLinearLayout root,
            @NonNull AppCompatTextView verifyButton,
            @NonNull AppCompatImageView giftImage,
            @NonNull RatioLinearLayout innerLayout,
            @NonNull AppCompatTextView titleText
    ) {
        this.root = root;
        this.verifyButton = verifyButton;
        this.giftImage = giftImage;
        this.innerLayout = innerLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static MysteryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.wallpaper_item_mystery, parent, false);
        int resId = 0;

        // Views are checked in the order verify button, gift image, title, and resId always holds
        // the id being checked, so the error message names that view.
        resId = R.id.btnMysteryVerify;
        AppCompatTextView verifyButton = (AppCompatTextView) ViewBindings.findChildViewById(root, resId);
        if (verifyButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(resId)));
        }

        resId = R.id.ivMysteryGift;
        AppCompatImageView giftImage = (AppCompatImageView) ViewBindings.findChildViewById(root, resId);
        if (giftImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(resId)));
        }

        // No lookup happens here: the root itself serves as the inner layout, so changes made
        // through innerLayout affect the whole item, and the cast fails if the top element is
        // another type.
        RatioLinearLayout ratioLinearLayout = (RatioLinearLayout) root;

        resId = R.id.tvMysteryTitle;
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, resId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(resId)));
        }

        return new MysteryItemBinding((RatioLinearLayout) root, verifyButton, giftImage,
                ratioLinearLayout, titleText);
    }
}
