/*
 * Data-binding class for a tappable frame whose click asks CoinsCenterViewModel to show a dialog.
 * The constructor maps the views, installs a click listener that calls back into this binding, and
 * marks flag 0x2 dirty. executeBindings then attaches that listener to rootLayout. setViewModel
 * and setVariable store the model, and onClick reads it at tap time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coins.CoinsCenterViewModel;
import cool.wallpapers.themes.widget.icon.background.pack.R;
import app.callback.CheckInClickListener;
import ui.viewmodel.SingleEvent;

public final class UnlockItemBinding extends ViewModelBinding2 implements CheckInClickListener.ClickCallback {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

  @NonNull
  public final FrameLayout rootLayout;

  @Nullable
  public final CheckInClickListener clickListener;

  /**
   * Bit 0x1 marks a new view model and bit 0x2 a full rebind; the initial -1 is replaced by 2 in
   * the constructor.
   */
  public long dirtyFlags = -1L;

  public UnlockItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Fills four slots: views[0] is the root frame, and slots 1 to 3 come from the ids registered
    // in VIEW_INDEXES.
    Object[] views = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDEXES);
    ImageView iconView = (ImageView)views[1];
    TextView titleView = (TextView)views[2];
    TextView unlockAllView = (TextView)views[3];
    this.rootLayout = (FrameLayout)views[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);

    this.clickListener = new CheckInClickListener(this);
    synchronized(this) {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  static {
    VIEW_INDEXES.put(R.id.iconIV, 1);

    VIEW_INDEXES.put(R.id.titleTV, 2);

    VIEW_INDEXES.put(R.id.unlockAllTV, 3);

  }

  @Override
  public final void executeBindings() {
    long dirty = 0L;
    synchronized(this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Only bit 0x2 has an effect. After construction the flags are 2, so the listener is set; a
    // later setViewModel leaves 1, and 1 & 2 is 0, so nothing is redone.
    if ((dirty&0x2L)!=0) {
      this.rootLayout.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags!=0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(@Nullable CoinsCenterViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      this.dirtyFlags|=1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int fieldId, Object object, int localFieldId) {
    return false;
  }

  @Override
  public final void onClick(View view) {
    // A null model makes the click a no-op; otherwise a new SingleEvent is posted on each tap.
    CoinsCenterViewModel viewModel = this.viewModel;
    boolean hasViewModel = viewModel!=null;
    if (hasViewModel) {
      viewModel.getMutableShowDialog().setValue(new SingleEvent<>(kotlin.Unit.INSTANCE));
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Only variable id 2 is accepted, matching notifyPropertyChanged(2); the cast throws for a
    // value that is not a CoinsCenterViewModel.
    if (variableId == 2) {
      setViewModel((CoinsCenterViewModel) variable);
      return true;
    }
    return false;
  }
}
