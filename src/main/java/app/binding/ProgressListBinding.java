/*
 * Holds a FrameLayout root with an icon, a progress bar, a RecyclerView and two text views, each
 * kept in a final field set by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final AppCompatImageView iconView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView emptyText;
  
  /**
   * titleText and emptyText are both AppCompatTextView, so the compiler cannot catch them being
   * passed in the wrong order.
   */
  public ProgressListBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView iconView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView emptyText) {
    this.root = root;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    // Returns the FrameLayout root.
    return root;
  }
}
