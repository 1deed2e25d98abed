package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root with an image, a LinearLayout, a ProgressBar and a label; getRoot
 * returns the frame. References are final and fixed at construction.
 */
public final class LoadingPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final LinearLayout llTextAction;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvText;

  public LoadingPanelBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivAction,
      @NonNull LinearLayout llTextAction, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.llTextAction = llTextAction;
    this.progressBar = progressBar;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
