/*
 * Holds a ConstraintLayout root and ten child views of one layout: six images and four text views.
 * No inflate or bind is defined here, so the caller must find every view before calling the
 * constructor, and nothing checks that they come from the same tree.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the home feed's function row (coins, DIY, category, premium), each icon with its label.
 */
public final class FunctionActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coinRedDot;

  @NonNull
  public final AppCompatImageView diyRedDot;

  @NonNull
  public final AppCompatImageView categoryIcon;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final AppCompatImageView diyIcon;

  @NonNull
  public final AppCompatImageView premiumIcon;

  @NonNull
  public final AppCompatTextView categoryName;

  @NonNull
  public final AppCompatTextView coinName;

  @NonNull
  public final AppCompatTextView diyName;

  @NonNull
  public final AppCompatTextView premiumName;

  /**
   * Every argument is stored as given. A null passed from Java reaches the field and fails only
   * where that field is later used.
   */
  public FunctionActionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView coinRedDot, @NonNull AppCompatImageView diyRedDot, @NonNull AppCompatImageView categoryIcon, @NonNull AppCompatImageView coinIcon, @NonNull AppCompatImageView diyIcon, @NonNull AppCompatImageView premiumIcon, @NonNull AppCompatTextView categoryName, @NonNull AppCompatTextView coinName, @NonNull AppCompatTextView diyName, @NonNull AppCompatTextView premiumName) {
    this.rootView = rootView;
    this.coinRedDot = coinRedDot;
    this.diyRedDot = diyRedDot;
    this.categoryIcon = categoryIcon;
    this.coinIcon = coinIcon;
    this.diyIcon = diyIcon;
    this.premiumIcon = premiumIcon;
    this.categoryName = categoryName;
    this.coinName = coinName;
    this.diyName = diyName;
    this.premiumName = premiumName;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, which is the view to add to a parent or
   * set as content.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
