/*
 * Keeps a ConstraintLayout root and ten children as final references: a card, three text views, a
 * frame container, an icon image and four divider views. Nothing is searched or checked here; the
 * caller must pass views already found, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView footerText;

    /**
     * Four arguments are plain View dividers and three are TextViews, so argument order alone
     * decides which field holds which view; a swap compiles silently.
     */
    public ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card, @NonNull TextView titleText, @NonNull FrameLayout frameContainer, @NonNull View divider, @NonNull TextView subtitleText, @NonNull AppCompatImageView iconImage, @NonNull View topDivider, @NonNull View middleDivider, @NonNull View bottomDivider, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.card = card;
        this.titleText = titleText;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
