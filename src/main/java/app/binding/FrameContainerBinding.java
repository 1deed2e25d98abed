/*
 * Keeps a ConstraintLayout root and a FrameLayout by reference and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameContainerBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final FrameLayout frame;
  
  public FrameContainerBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame, @NonNull AppCompatTextView textView) {
    this.root = root;
    this.frame = frame;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    // Returns the ConstraintLayout root.
    return root;
  }
}
