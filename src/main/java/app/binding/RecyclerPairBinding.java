/*
 * Pairs two RecyclerView references and uses the first, firstList, as the binding's root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPairBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final RecyclerView firstList;
  @NonNull
  public final RecyclerView secondList;
  
  public RecyclerPairBinding(@NonNull RecyclerView firstList, @NonNull RecyclerView secondList) {
    this.firstList = firstList;
    this.secondList = secondList;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    // getRoot returns firstList; secondList is reached only through its field.
    return firstList;
  }
}
