/*
 * Pairs a ProgressBar with an AppCompatTextView under a LinearLayout root. The constructor only
 * stores the three references with no lookup, and getRoot returns the LinearLayout as a plain View
 * for generic ViewBinding callers.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LoadingTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textView2;

  public LoadingTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final ProgressBar progressBar, @NonNull final AppCompatTextView textView2) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
