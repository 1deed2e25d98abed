/*
 * Holds two StoreListView references, rootView and listFirst, set from the constructor; getRoot
 * returns rootView. Both have the same type, so argument order alone tells them apart, and nothing
 * here stops them being one view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tallatro.wallpaper.ui.puzzle.store.StoreListView;

public final class StoreListBinding implements ViewBinding {
  @NonNull
  public final StoreListView rootView;

  @NonNull
  public final StoreListView listFirst;

  public StoreListBinding(@NonNull StoreListView rootView, @NonNull StoreListView listFirst) {
    this.rootView = rootView;
    this.listFirst = listFirst;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
