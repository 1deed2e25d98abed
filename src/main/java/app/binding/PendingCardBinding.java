/*
 * Groups a CardView with a DiyPendingView and two image views; the card is the root returned by
 * getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.tallatro.wallpaper.ui.diy.views.DiyPendingView;

public final class PendingCardBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final CardView cardView;
  @NonNull
  public final DiyPendingView pendingView;
  @NonNull
  public final AppCompatImageView imageOne;
  @NonNull
  public final AppCompatImageView imageTwo;
  
  /**
   * Arguments are stored in order; the two AppCompatImageView parameters share a type, so swapping
   * them compiles but swaps the fields.
   */
  public PendingCardBinding(@NonNull CardView cardView, @NonNull DiyPendingView pendingView, @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo) {
    this.cardView = cardView;
    this.pendingView = pendingView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    return cardView;
  }
}
