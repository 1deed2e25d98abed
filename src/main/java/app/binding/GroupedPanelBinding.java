package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with two labels, two Groups and a plain view. A Group applies its
 * visibility to every view it references, so hiding one group hides all of them together.
 */
public final class GroupedPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View view;

  public GroupedPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstTextView,
      @NonNull Group firstGroup, @NonNull Group secondGroup, @NonNull TextView secondTextView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull ImageView thirdImageView, @NonNull ImageView fourthImageView,
      @NonNull ImageView fifthImageView, @NonNull View view) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.secondTextView = secondTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
