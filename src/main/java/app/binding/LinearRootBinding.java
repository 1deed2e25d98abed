package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a layout with no referenced children; rootView is the only view and is what getRoot
 * returns.
 */
public final class LinearRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public LinearRootBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
