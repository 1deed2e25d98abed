/*
 * Ties a ConstraintLayout root to a RecyclerView, a StatusPageView and a ToolBarLayout. The
 * constructor only stores the references it receives, with no lookup and no runtime null check,
 * because @NonNull is an annotation only. getRoot returns the root as a View.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.main.ToolBarLayout;
import com.tallatro.wallpaper.ui.views.StatusPageView;

public final class ToolbarStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusPageView statusPageView;

  @NonNull
  public final ToolBarLayout toolbar;

  public ToolbarStatusBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final StatusPageView statusPageView,
      @NonNull final ToolBarLayout toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusPageView = statusPageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
