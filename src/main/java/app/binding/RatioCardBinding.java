/*
 * Holds a CardView root with a RatioImageView and a TextView label.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.RatioImageView;

public final class RatioCardBinding implements ViewBinding {
    @NonNull
    public final RatioImageView image;
    @NonNull
    public final TextView label;
    @NonNull
    public final CardView root;

    /**
     * Order is root, image, label; the types differ.
     */
    public RatioCardBinding(@NonNull CardView cardView, @NonNull RatioImageView ratioImageView,
                             @NonNull TextView textView) {
        this.root = cardView;
        this.image = ratioImageView;
        this.label = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
