/*
 * Holds a CardView root with a RatioImageView, a FrameLayout and a TextView, all handed in by the
 * caller. Nothing is looked up or inflated here, and getRoot returns the card so the caller can
 * insert the whole group into a hierarchy.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.RatioImageView;

public final class RatioCardBinding2 implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final RatioImageView ratioImageView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView textView;

    public RatioCardBinding2(@NonNull CardView rootView,
                             @NonNull RatioImageView ratioImageView, @NonNull FrameLayout frame,
                             @NonNull TextView textView) {
        this.rootView = rootView;
        this.ratioImageView = ratioImageView;
        this.frame = frame;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
