/*
 * Holds direct references to a card's CardView root, an AppCompatImageView icon and an
 * AppCompatTextView label. The constructor only stores the three views it is given, and getRoot
 * returns the CardView as a plain View for code written against ViewBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardIconTextBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView iconText;

  public CardIconTextBinding(@NonNull final CardView rootView,
      @NonNull final AppCompatImageView iconImage, @NonNull final AppCompatTextView iconText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.iconText = iconText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
