/*
 * Bundles a list screen's ConstraintLayout root with its ProgressBar, RecyclerView and
 * ToolBarView. The constructor only stores the references and sets neither an adapter nor a layout
 * manager, so the RecyclerView shows no items until callers attach both. getRoot returns the root
 * as a View.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.ToolBarView;

public final class ListWithToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBarView toolbarView;

  public ListWithToolbarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ProgressBar progressBar, @NonNull final RecyclerView recyclerView,
      @NonNull final ToolBarView toolbarView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
