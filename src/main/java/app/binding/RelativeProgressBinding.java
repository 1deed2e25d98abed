package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a progress bar, three text views and a divider. getRoot returns the RelativeLayout.
 */
public final class RelativeProgressBinding implements ViewBinding {
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout root;

    /**
     * textRelativeStart becomes titleText, textRelativeEnd becomes subtitleText and textBottom
     * becomes footerText.
     */
    public RelativeProgressBinding(@NonNull RelativeLayout root,
            @NonNull ProgressBar progress, @NonNull TextView textRelativeStart,
            @NonNull TextView textRelativeEnd, @NonNull TextView textBottom, @NonNull View divider) {
        this.root = root;
        this.progress = progress;
        this.titleText = textRelativeStart;
        this.subtitleText = textRelativeEnd;
        this.footerText = textBottom;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
