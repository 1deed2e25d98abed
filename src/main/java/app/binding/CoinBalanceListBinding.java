/*
 * Binds a coins-center view model to a title text and a task list using data-binding dirty bits.
 * The constructor, setViewModel, invalidateAll and onFieldChange set bits and request a rebind.
 * executeBindings then takes and clears the bits under the lock and refreshes only the views those
 * bits cover. The label LiveData is watched in slot 0 and the task LiveData in slot 1, which are
 * the slot numbers onFieldChange tests.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import coin.task.ui.CoinsCenterAdapter;
import app.coins.CoinsCenterViewModel;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import java.util.List;

public final class CoinBalanceListBinding
  extends ToolbarRecyclerBinding
{
  /**
   * Maps layout ids to slots of the array that mapBindings fills; the toolbar goes to slot 5,
   * which the constructor hands to the superclass.
   */
  @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  // Dirty bits: 1 = balance label, 2 = task list, 4 = view model, 8 = initial bind.
  public long mDirtyFlags;
  
  public CoinBalanceListBinding(@Nullable DataBindingComponent e,
                                @NonNull View view) {
    this(e, view, ViewDataBinding.mapBindings(e, view, 6, null, sViewsWithIds));
  }

  private CoinBalanceListBinding(@Nullable DataBindingComponent e, @NonNull View view, Object[] bindings) {
    super(e, view, (TextView) bindings[1], (RecyclerView) bindings[2], (Toolbar) bindings[5]);
    this.mDirtyFlags = -1L;
    // Clears the tags on the bound views and the root, then stores this binding on the root under
    // R.id.dataBinding.
    this.titleText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.recyclerView.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Starts from the full-bind bit alone; since 8 lies in both the 0xD and 0xE masks, the first
    // executeBindings fetches both values.
    synchronized (this) {
      mDirtyFlags = 8L;
    }
    requestRebind();
  }
    static {
    sViewsWithIds.put(R.id.headerIV, 3);
    sViewsWithIds.put(R.id.fake_toolbar, 4);
    sViewsWithIds.put(com.applovin.mediation.adapters.facebook.R.id.toolbar, 5);
  }

  /**
   * n is the watched slot and n2 the field id, and only an n2 of 0 marks anything. Slot 0 sets bit
   * 1, slot 1 sets bit 2, and a return of true signals that a rebind is needed.
   */
  @Override
  public final boolean onFieldChange(final int n, final Object o, final int n2) {
    if (n == 0) {
      LiveData source = (LiveData) o;
      if (n2 == 0) {
        synchronized (this) {
          mDirtyFlags |= 1L;
        }
        return true;
      }
      return false;
    }
    if (n != 1) {
      return false;
    }
    LiveData source = (LiveData) o;
    if (n2 == 0) {
      synchronized (this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // The bits are read and zeroed in one locked step, so a change arriving during this pass sets
    // new bits for the next one.
    long mDirtyFlags;
    synchronized (this) {
      mDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    final CoinsCenterViewModel viewModel = this.mViewModel;
    List taskList = null;
    String balanceLabel = null;
    if ((0xFL & mDirtyFlags) != 0L) {
      // Mask 0xD covers bits 1, 4 and 8, so flags of 2 alone skip the label and only resubmit the
      // list.
      if ((mDirtyFlags & 0xDL) != 0L) {
        LiveData coins = null;
        if (viewModel != null) {
          coins = viewModel.getCoinBalanceLabel();
        }
        // Re-registers slot 0 to the current LiveData, or to null when there is no view model, so
        // its later changes reach onFieldChange.
        this.updateLiveDataRegistration(0, (LiveData)coins);
        if (coins != null) {
          balanceLabel = (String) coins.getValue();
        }
      }
      if ((mDirtyFlags & 0xEL) != 0L) {
        LiveData tasks = null;
        if (viewModel != null) {
          tasks = viewModel.getTasks();
        }
        this.updateLiveDataRegistration(1, (LiveData)tasks);
        if (tasks != null) {
          taskList = (List) tasks.getValue();
        }
      }
    }
    if ((mDirtyFlags & 0xDL) != 0L) {
      TextViewBindingAdapter.setText(this.titleText, (CharSequence)balanceLabel);
    }
    // Runs only on a full bind: every compound drawable of the title is sized to the
    // coin_balance_coin_size dimension in both directions, truncated to int.
    if ((0x8L & mDirtyFlags) != 0L) {
      TextView view = this.titleText;
      float dimension1 = view.getResources().getDimension(R.dimen.coin_balance_coin_size);
      float dimension = this.titleText.getResources().getDimension(R.dimen.coin_balance_coin_size);
      final Drawable[] iconLeft = view.getCompoundDrawables();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconLeft, "textView.compoundDrawables");
      for (final Drawable drawable : iconLeft) {
        if (drawable != null) {
          drawable.setBounds(0, 0, (int) dimension1, (int) dimension);
        }
      }
    }
    if ((mDirtyFlags & 0xEL) != 0L) {
      final RecyclerView recyclerView = this.recyclerView;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      // A null list leaves the adapter untouched, and the list is submitted only to a
      // CoinsCenterAdapter.
      if (taskList != null) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof CoinsCenterAdapter) {
          final CoinsCenterAdapter coinsCenterAdapter = (CoinsCenterAdapter)adapter;
          coinsCenterAdapter.submitList(taskList);
        }
      }
    }
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void setViewModel(@Nullable CoinsCenterViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 4 is in both masks, so the next pass refetches the label and the tasks from the new
      // model.
      mDirtyFlags |= 4;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Only variable id 2 is handled; any other id returns false and changes nothing.
    if (variableId == 2) {
      setViewModel((CoinsCenterViewModel) variable);
      return true;
    }
    return false;
  }
}
