/*
 * Holds a CoordinatorLayout root together with a FrameLayout container and a plain overlay View.
 * All three come in through the constructor, and no view is looked up or created here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View overlay;

  public CoordinatorBinding(@NonNull CoordinatorLayout root, @NonNull FrameLayout container,
      @NonNull View overlay) {
    this.root = root;
    this.container = container;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
