/*
 * Pairs two FlexboxLayout views, with the first one, tagsLayout, serving as the binding's root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexPairBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final FlexboxLayout tagsLayout;
  @NonNull
  public final FlexboxLayout filterLayout;
  
  public FlexPairBinding(@NonNull FlexboxLayout tagsLayout, @NonNull FlexboxLayout filterLayout) {
    this.tagsLayout = tagsLayout;
    this.filterLayout = filterLayout;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    // The root is tagsLayout; filterLayout is reachable only through its field.
    return tagsLayout;
  }
}
