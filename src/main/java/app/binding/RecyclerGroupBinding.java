/*
 * Holds a ConstraintLayout root with a RecyclerView, a Group, a ProgressBar and a TextView. The
 * constructor stores them unchanged, and getRoot returns the root as a View. The RecyclerView
 * needs an adapter and layout manager from its caller before it shows items.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * statusView is a Group, so its visibility setting applies to every view it references at once.
   */
  @NonNull
  public final Group statusView;

  /**
   * textView21 holds a ProgressBar, so text calls do not apply to it.
   */
  @NonNull
  public final ProgressBar textView21;

  @NonNull
  public final TextView textView22;

  public RecyclerGroupBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final Group statusView,
      @NonNull final ProgressBar textView21, @NonNull final TextView textView22) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.textView21 = textView21;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
