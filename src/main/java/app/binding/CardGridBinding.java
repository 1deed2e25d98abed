/*
 * Holds the views of a card with an image, an icon and a title; getRoot returns the first CardView
 * given to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardGridBinding implements ViewBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView image;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final CardView root;

    /**
     * The first CardView becomes root and the second becomes card, so the two fields may hold
     * different views; the order is root, card, image, icon, title.
     */
    public CardGridBinding(@NonNull CardView card, @NonNull CardView cardView,
            @NonNull ImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatTextView appCompatTextView) {
        this.root = card;
        this.card = cardView;
        this.image = appCompatImageView;
        this.icon = appCompatImageView2;
        this.title = appCompatTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
