/*
 * Groups a card root with a ratio-sized cover image, a badge image and a caption text so callers
 * set image and text directly; the constructor only stores the four references, and getRoot
 * returns the card for attaching to a parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.RatioImageView;

public final class CoverCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final RatioImageView coverImage;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AppCompatTextView captionText;

    public CoverCardBinding(@NonNull CardView rootView, @NonNull RatioImageView coverImage, @NonNull AppCompatImageView badgeImage, @NonNull AppCompatTextView captionText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
