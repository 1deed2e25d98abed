/*
 * Holds a ConstraintLayout root with a RecyclerView, a TagShowLayout, a ToolBarView and a label.
 * The constructor stores each reference once in a final field and performs no lookup or
 * validation. Nothing in this class links the tag layout to the list.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.TagShowLayout;
import com.tallatro.wallpaper.ui.views.ToolBarView;

public final class TagListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TagShowLayout tagLayout;

  @NonNull
  public final ToolBarView toolBar;

  @NonNull
  public final AppCompatTextView textView;

  public TagListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TagShowLayout tagLayout, @NonNull ToolBarView toolBar,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tagLayout = tagLayout;
    this.toolBar = toolBar;
    this.textView = textView;
  }

  /**
   * Returns the root exactly as the constructor received it.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
