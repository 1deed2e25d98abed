/*
 * Holds a FrameLayout root with a StatusPageView and a RecyclerView. The constructor stores the
 * three references without lookup, and getRoot returns the FrameLayout as a View. The RecyclerView
 * still needs an adapter and layout manager from its caller before it shows items.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.views.StatusPageView;

public final class StatusRecyclerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StatusPageView pageLayout;

  @NonNull
  public final RecyclerView wallpapersRecyclerView;

  public StatusRecyclerBinding(@NonNull final FrameLayout rootView,
      @NonNull final StatusPageView pageLayout, @NonNull final RecyclerView wallpapersRecyclerView) {
    this.rootView = rootView;
    this.pageLayout = pageLayout;
    this.wallpapersRecyclerView = wallpapersRecyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
