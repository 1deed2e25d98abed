/*
 * Wraps a single FrameLayout that is both the only referenced view and the root returned by
 * getRoot, for a layout that needs no child lookups.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameRootBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootContainer;

  public FrameRootBinding(@NonNull FrameLayout rootView) {
    this.rootContainer = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootContainer;
  }

}
