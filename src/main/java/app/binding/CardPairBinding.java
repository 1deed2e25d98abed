/*
 * Holds a card root and one child card as final references set by the constructor, so callers
 * reach both without lookups; getRoot returns the root card.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardPairBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView firstCard;

    public CardPairBinding(@NonNull CardView rootView, @NonNull CardView firstCard) {
        this.rootView = rootView;
        this.firstCard = firstCard;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
