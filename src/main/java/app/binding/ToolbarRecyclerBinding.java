/*
 * Declares the data-binding base for a screen with a title text, a RecyclerView and a Toolbar,
 * tied to a CoinsCenterViewModel. inflate goes through ViewDataBinding.inflateInternal with the
 * toolbar_recycler layout; setViewModel is left to a subclass, and getViewModel reads back
 * mViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.CoinsCenterViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public CoinsCenterViewModel mViewModel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public ToolbarRecyclerBinding(Object _bindingComponent, View _root, TextView titleText,
      RecyclerView recyclerView, Toolbar toolbar) {
    // Passes the same 2 as JalroNixBinding, which is also bound to CoinsCenterViewModel.
    super(_bindingComponent, _root, 2);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Nullable
  public CoinsCenterViewModel getViewModel() {
    // Returns whatever mViewModel holds, which is null until a model is set.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The null argument means no DataBindingComponent is supplied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_recycler, parent, attachToParent, null);
  }
}
