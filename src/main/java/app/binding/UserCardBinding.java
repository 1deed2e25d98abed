package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;

/**
 * Holds a user card with icon, avatar, divider and five texts. Constructor order matches the field
 * order; no field is null.
 */
public final class UserCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final AppCompatTextView levelText;

    @NonNull
    public final AppCompatTextView statsText;

    @NonNull
    public final AppCompatTextView footerText;

    public UserCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconImage, @NonNull CircleImageView avatarImage, @NonNull View divider, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView infoText, @NonNull AppCompatTextView levelText, @NonNull AppCompatTextView statsText, @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.nameText = nameText;
        this.infoText = infoText;
        this.levelText = levelText;
        this.statsText = statsText;
        this.footerText = footerText;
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
