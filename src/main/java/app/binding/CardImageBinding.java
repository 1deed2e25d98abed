/*
 * Keeps a card's CardView root together with its background RatioImageView, a FrameLayout
 * container and a TextView. The constructor performs no lookup and only stores the four
 * references, so callers must pass views taken from the same hierarchy. getRoot returns the
 * CardView typed as View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.RatioImageView;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RatioImageView imageBg;

  @NonNull
  public final FrameLayout imageV2Container;

  @NonNull
  public final TextView textV2;

  public CardImageBinding(@NonNull final CardView rootView,
      @NonNull final RatioImageView imageBg, @NonNull final FrameLayout imageV2Container,
      @NonNull final TextView textV2) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.imageV2Container = imageV2Container;
    this.textV2 = textV2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
