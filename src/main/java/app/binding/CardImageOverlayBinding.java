/*
 * Groups a card's CardView root with a background RatioImageView, a second ImageView, a
 * FrameLayout container and a TextView. The constructor just copies the five references into final
 * fields, and getRoot returns the CardView as a View for any ViewBinding caller.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.RatioImageView;

public final class CardImageOverlayBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RatioImageView imageBg;

  /**
   * imageBgProtection is a plain ImageView rather than a RatioImageView, so RatioImageView's own
   * calls are available on imageBg only.
   */
  @NonNull
  public final ImageView imageBgProtection;

  @NonNull
  public final FrameLayout imageV2Container;

  @NonNull
  public final TextView textV2;

  public CardImageOverlayBinding(@NonNull final CardView rootView,
      @NonNull final RatioImageView imageBg, @NonNull final ImageView imageBgProtection,
      @NonNull final FrameLayout imageV2Container, @NonNull final TextView textV2) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.imageBgProtection = imageBgProtection;
    this.imageV2Container = imageV2Container;
    this.textV2 = textV2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
