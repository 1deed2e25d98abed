/*
 * Holds two FrameLayouts, two image views, a progress bar and a title text, with the first frame
 * acting as the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class ProgressFrameBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final FrameLayout frameOne;
  @NonNull
  public final FrameLayout frameTwo;
  @NonNull
  public final AppCompatImageView imageOne;
  @NonNull
  public final AppCompatImageView imageTwo;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final AppCompatTextView titleText;
  
  /**
   * Takes views already found by the caller and stores them unchanged. frameOne and frameTwo share
   * a type, as do imageOne and imageTwo, so argument order alone decides which field gets which
   * view.
   */
  public ProgressFrameBinding(@NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo, @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText) {
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    // The root is frameOne, not frameTwo.
    return frameOne;
  }
}
