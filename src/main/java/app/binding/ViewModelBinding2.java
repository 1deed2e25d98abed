/*
 * Abstract base that adds a shared viewModel field and an abstract setter to ViewDataBinding,
 * passing 0 as its count of observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.coins.CoinsCenterViewModel;

public abstract class ViewModelBinding2 extends ViewDataBinding {
  public static final int NO_FLAGS;

  static {
    NO_FLAGS = 0;
  }

  public ViewModelBinding2(Object bindingComponent, View root) {
    super(bindingComponent, root, NO_FLAGS);
  }

  public CoinsCenterViewModel viewModel;

  public abstract void setViewModel(@Nullable CoinsCenterViewModel viewModel);
}
