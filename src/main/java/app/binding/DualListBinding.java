package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Two lists with no container. firstList doubles as the view getRoot returns.
 */
public final class DualListBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final RecyclerView firstList;
  @NonNull
  public final RecyclerView secondList;
  
  public DualListBinding(@NonNull RecyclerView firstList, @NonNull RecyclerView secondList) {
    this.firstList = firstList;
    this.secondList = secondList;
  }
  
  @NonNull
  @Override
  public final View getRoot() {
    return firstList;
  }
}
