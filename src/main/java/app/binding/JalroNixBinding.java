/*
 * Declares the data-binding base for a check-in panel: it holds the button, status text, title
 * text and RecyclerView, plus a public CoinsCenterViewModel reference that setViewModel,
 * implemented in JalroNixBindingImpl, fills in and uses to drive those views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.CoinsCenterViewModel;

public abstract class JalroNixBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public CoinsCenterViewModel mViewModel;

  @NonNull
  public final TextView checkInButton;

  @NonNull
  public final TextView checkInStatus;

  @NonNull
  public final RecyclerView checkInRecycler;

  @NonNull
  public final TextView checkInTitle;

  static {
    DEFAULT_VALUE = 0;
  }

  public JalroNixBinding(Object _bindingComponent, View _root,
      TextView checkInButton, TextView checkInStatus, TextView checkInTitle,
      RecyclerView checkInRecycler) {
    // The 2 is the count of observable local fields this binding tracks, matching the two LiveData
    // registrations made in JalroNixBindingImpl.executeBindings.
    super(_bindingComponent, _root, 2);
    this.checkInButton = checkInButton;
    this.checkInStatus = checkInStatus;
    this.checkInTitle = checkInTitle;
    this.checkInRecycler = checkInRecycler;
  }

  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);
}
