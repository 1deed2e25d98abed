package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one wallpaper card. The constructor only stores references and looks nothing
 * up, so every view passed in must already exist and be non-null.
 */
public final class ItemWallpaperCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final ProgressBar progress2;

    @NonNull
    public final AppCompatTextView downloadIcon;

    @NonNull
    public final AppCompatTextView countText;

    /**
     * Keep the arguments in exactly this order. Both progress bars share a type, and so do the
     * five text views, so a swapped argument still compiles and binds the wrong view.
     */
    public ItemWallpaperCardBinding(@NonNull LinearLayout rootView, @NonNull CardView card,
                                    @NonNull AppCompatTextView titleText, @NonNull ProgressBar progress,
                                    @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText,
                                    @NonNull View divider, @NonNull AppCompatTextView badgeText,
                                    @NonNull ProgressBar progress2, @NonNull AppCompatTextView downloadIcon,
                                    @NonNull AppCompatTextView countText) {
        this.rootView = rootView;
        this.card = card;
        this.titleText = titleText;
        this.progress = progress;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.divider = divider;
        this.badgeText = badgeText;
        this.progress2 = progress2;
        this.downloadIcon = downloadIcon;
        this.countText = countText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
