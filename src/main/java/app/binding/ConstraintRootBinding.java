/*
 * Holds just a ConstraintLayout and returns it from getRoot, for a layout where no child views are
 * kept as fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final ConstraintLayout root;
  
  public ConstraintRootBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
