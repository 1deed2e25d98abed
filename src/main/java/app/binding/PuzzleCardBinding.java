/*
 * Holds a CardView root with a RatioImageView, a PuzzleBridgeView, an image, a frame and a label.
 * The constructor copies the six references into final fields and does nothing else, so this
 * binding performs no lookup and raises no error for a missing view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.view.RatioImageView;
import com.tallatro.wallpaper.ui.puzzle.view.PuzzleBridgeView;

public final class PuzzleCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RatioImageView ratioImage;

  @NonNull
  public final PuzzleBridgeView puzzleBridgeView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView;

  public PuzzleCardBinding(@NonNull CardView rootView, @NonNull RatioImageView ratioImage,
      @NonNull PuzzleBridgeView puzzleBridgeView, @NonNull AppCompatImageView imageView,
      @NonNull FrameLayout frameLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.ratioImage = ratioImage;
    this.puzzleBridgeView = puzzleBridgeView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.textView = textView;
  }

  /**
   * Returns the CardView itself, so attaching getRoot adds the card as a unit.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
