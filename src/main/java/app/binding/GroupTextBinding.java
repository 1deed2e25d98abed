/*
 * Holds a ConstraintLayout root with a Group, an AppCompatTextView and a ProgressBar held as
 * tvInfo. The constructor stores the root, the Group, the text view and the ProgressBar, and
 * getRoot returns the root typed as View.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * statusView is a Group, so changing its visibility shows or hides all the views it references
   * together.
   */
  @NonNull
  public final Group statusView;

  @NonNull
  public final AppCompatTextView textView22;

  /**
   * tvInfo holds a ProgressBar, so progress and visibility calls apply to it, not text calls.
   */
  @NonNull
  public final ProgressBar tvInfo;

  public GroupTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Group statusView, @NonNull final AppCompatTextView textView22,
      @NonNull final ProgressBar tvInfo, @NonNull final TextView tvSubInfo) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.textView22 = textView22;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
