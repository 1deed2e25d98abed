/*
 * Holds the views of the instructions dialog, passed in once through the constructor and kept in
 * final public fields. getRoot hands back the ConstraintLayout that contains them.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the instructions dialog: title, content, the two buttons, a divider and the touch area outside.
 */
public final class InstructionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View touchView;

  public InstructionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText, @NonNull View divider, @NonNull TextView negativeButton, @NonNull TextView positiveButton, @NonNull TextView titleText, @NonNull View touchView) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.divider = divider;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is simply the layout passed in as rootView; nothing is looked up or inflated here.
    return rootView;
  }
}
