/*
 * Holds a FrameLayout root with an AppCompatTextView title, a ProgressBar and three
 * AppCompatImageViews. All six views are handed to the constructor, and getRoot returns the
 * FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ProgressStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  /**
   * iconOne, iconTwo and iconThree share one type, so only their argument order, first to third
   * after progress, decides which image each field holds.
   */
  public ProgressStatusBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView title,
      @NonNull ProgressBar progress, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree) {
    this.root = root;
    this.title = title;
    this.progress = progress;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
