/*
 * Binds a card holding a background view, an inner ConstraintLayout and three labels under a
 * ConstraintLayout root. bind is the only factory here: it takes an inflated tree and finds the
 * five children by id in declared order. It then builds the binding, or throws naming the first id
 * it could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root with a second container, a plain view and three labels.
 * getRoot returns the outer root, not container.
 */
public final class StatsCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View ivBgGeneral;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvGeneralText;

  @NonNull
  public final AppCompatTextView tvGeneralNegative;

  @NonNull
  public final AppCompatTextView tvGeneralPositive;

  public StatsCardBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBgGeneral,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView tvGeneralText,
      @NonNull AppCompatTextView tvGeneralNegative, @NonNull AppCompatTextView tvGeneralPositive) {
    this.rootView = rootView;
    this.ivBgGeneral = ivBgGeneral;
    this.container = container;
    this.tvGeneralText = tvGeneralText;
    this.tvGeneralNegative = tvGeneralNegative;
    this.tvGeneralPositive = tvGeneralPositive;
  }

  /**
   * Does not inflate, so the tree must already exist. id is assigned before each search, so on
   * failure it names that search; for example, a tree lacking both tv_general_text and
   * tv_general_positive reports tv_general_text.
   */
  @NonNull
  public static StatsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg_general;
      View ivBgGeneral = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGeneral == null) {
        break missingId;
      }
      // container is a child ConstraintLayout found by id; it is distinct from the root passed in,
      // which is cast separately at the end.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.tv_general_text;
      AppCompatTextView tvGeneralText = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralText == null) {
        break missingId;
      }
      id = R.id.tv_general_negative;
      AppCompatTextView tvGeneralNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralNegative == null) {
        break missingId;
      }
      id = R.id.tv_general_positive;
      AppCompatTextView tvGeneralPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralPositive == null) {
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new StatsCardBinding((ConstraintLayout) rootView, ivBgGeneral, container, tvGeneralText, tvGeneralNegative, tvGeneralPositive);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
