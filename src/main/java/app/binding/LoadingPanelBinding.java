/*
 * Holds a FrameLayout root with an image, a LinearLayout, a ProgressBar and a label. The
 * constructor only stores the references, all final, and no inflate or bind is declared here, so
 * the caller must supply views it has already found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LoadingPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textView;

  public LoadingPanelBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  /**
   * Returns the FrameLayout root, so a parent adds the whole panel rather than linearLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
