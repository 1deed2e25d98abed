/*
 * Keeps direct references to a ConstraintLayout root and eleven children: a card, four text views,
 * a frame container, a progress bar and four divider views. Nothing is looked up here; the builder
 * passes views it already found, and all fields are final, so the set never changes after
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DownloadItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View bottomDivider;

    /**
     * Arguments are stored in the order given; several share the View or TextView type, so
     * swapping two of them still compiles but binds the wrong view to a field.
     */
    public DownloadItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull FrameLayout frameContainer, @NonNull View divider, @NonNull View secondDivider, @NonNull ProgressBar progressBar, @NonNull TextView statusText, @NonNull View thirdDivider, @NonNull TextView footerText, @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.secondDivider = secondDivider;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.thirdDivider = thirdDivider;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
