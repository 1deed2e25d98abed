/*
 * Holds the views of a list screen: a ConstraintLayout root with a background image, a container
 * frame, an empty-state Group and view, a content Group, a NestedScrollView with a footer view,
 * and a RecyclerView. The two ConstraintLayout Group references let callers change the visibility
 * of a whole set of views at once instead of view by view. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class GroupListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final View emptyView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View footerView;

  @NonNull
  public final RecyclerView subsRV;

  /**
   * emptyView and footerView are both plain View, and emptyGroup and contentGroup are both Group,
   * so only this order keeps each pair straight.
   */
  public GroupListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull FrameLayout container, @NonNull Group emptyGroup, @NonNull View emptyView,
      @NonNull Group contentGroup, @NonNull NestedScrollView scrollView, @NonNull View footerView,
      @NonNull RecyclerView subsRV) {
    this.rootLayout = rootView;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.emptyGroup = emptyGroup;
    this.emptyView = emptyView;
    this.contentGroup = contentGroup;
    this.scrollView = scrollView;
    this.footerView = footerView;
    this.subsRV = subsRV;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
