/*
 * Stores the views of a detail screen whose ConstraintLayout root contains a content frame, a
 * Toolbar, back and share images, a divider, title, subtitle, action, count and done texts, and a
 * progress bar. It only holds the references; getRoot returns the root layout given to the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DetailToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final AppCompatTextView doneText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Five arguments are AppCompatTextView (title, subtitle, action, count, done) and two are
   * AppCompatImageView (back, share); the compiler cannot catch a swap among them, so parameter
   * order and assignments must match.
   */
  public DetailToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull AppCompatImageView backImage,
      @NonNull View divider, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView actionText,
      @NonNull ProgressBar loadingBar, @NonNull AppCompatTextView countText,
      @NonNull AppCompatImageView shareImage, @NonNull AppCompatTextView doneText,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.contentContainer = contentContainer;
    this.backImage = backImage;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.loadingBar = loadingBar;
    this.countText = countText;
    this.shareImage = shareImage;
    this.doneText = doneText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
