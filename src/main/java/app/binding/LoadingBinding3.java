/*
 * Holds a LinearLayout root, an AppCompatTextView label and a ProgressBar. Each is set once in the
 * constructor from views the caller has already built, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LoadingBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The five views are taken by position; label and title are both AppCompatTextViews, and root
   * shares the LinearLayout type with animationView.
   */
  public LoadingBinding3(@NonNull LinearLayout root, @NonNull AppCompatTextView label,
      @NonNull LinearLayout animationView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.label = label;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
