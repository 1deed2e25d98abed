/*
 * Holds a ConstraintLayout root with a floating action button, a RecyclerView and a toolbar, each
 * set once through the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabToolbarBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final FloatingActionButton fab;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final Toolbar toolbar;
  
  /**
   * Every argument is stored as passed; the caller is responsible for finding each view under
   * root.
   */
  public FabToolbarBinding(@NonNull ConstraintLayout root, @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.root = root;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
  
  /**
   * getRoot reports root, the first constructor argument.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
