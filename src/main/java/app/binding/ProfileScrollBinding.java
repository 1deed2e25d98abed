/*
 * Holds a NestedScrollView root and eight children as final references: a text input, a back
 * image, a circular avatar, a content LinearLayout and four AppCompatTextViews. Nothing is looked
 * up here, and getRoot returns the scroll view for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.CircleImageView;

public final class ProfileScrollBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * The four text arguments share AppCompatTextView, so only their order decides which field
     * gets the title, subtitle, count and action views; the compiler cannot catch a swap.
     */
    public ProfileScrollBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView backImage, @NonNull CircleImageView avatarImage, @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView countText, @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.backImage = backImage;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
