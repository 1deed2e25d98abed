/*
 * Groups the views of a screen with a LinearLayout root, two cards, four lists and a toolbar, so
 * callers reach each one by field instead of by lookup.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardListBinding implements androidx.viewbinding.ViewBinding
{
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final CardView cardOne;
  @NonNull
  public final RecyclerView listOne;
  @NonNull
  public final RecyclerView listTwo;
  @NonNull
  public final RecyclerView listThree;
  @NonNull
  public final CardView cardTwo;
  @NonNull
  public final RecyclerView listFour;
  @NonNull
  public final Toolbar toolbar;
  
  /**
   * Stores each reference as given; callers must pass non-null views already found under the same
   * root, since nothing here checks them.
   */
  public CardListBinding(@NonNull LinearLayout root, @NonNull CardView cardOne, @NonNull RecyclerView listOne, @NonNull RecyclerView listTwo, @NonNull RecyclerView listThree, @NonNull CardView cardTwo, @NonNull RecyclerView listFour, @NonNull Toolbar toolbar) {
    this.root = root;
    this.cardOne = cardOne;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.cardTwo = cardTwo;
    this.listFour = listFour;
    this.toolbar = toolbar;
  }
  
  /**
   * Satisfies ViewBinding by returning the LinearLayout passed as root.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
