/*
 * Holds a ConstraintLayout root with a RecyclerView and a Toolbar, each passed in by the caller
 * and kept in a final field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ToolbarListBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final Toolbar toolbar;
  
  public ToolbarListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    // Returns the ConstraintLayout passed as root.
    return root;
  }
}
