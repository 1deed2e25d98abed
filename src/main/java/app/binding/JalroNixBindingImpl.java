/*
 * Binds a check-in panel to a CoinsCenterViewModel. setViewModel and the LiveData callbacks in
 * onFieldChange set bits in dirtyFlags and request a rebind; executeBindings takes and clears
 * those bits under the lock and touches only the views whose inputs changed. Bit 1 tracks
 * getJalroNixDays, bit 2 isContinuousCheckedInToday, bit 4 the view model and bit 8 a full
 * refresh. The day count moves the TaskListAdapter selection, the checked-in flag swaps the button
 * for the status text, and a button click calls claimJalroNix with the view's context.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.CoinsCenterViewModel;
import app.util.AppUtils;
import app.callback.CheckInClickListener;
import coin.task.ui.TaskListAdapter;
import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class JalroNixBindingImpl extends JalroNixBinding implements CheckInClickListener.ClickCallback {
  /**
   * Maps the two views that have IDs to their slots in the bindings array, icon at 4 and title at
   * 5; the other slots are filled from binding tags by mapBindings.
   */
  @Nullable
  public static final SparseIntArray indexByViewId;
  public long dirtyFlags = -1L;
  @Nullable
  public final CheckInClickListener clickCallback;

  public JalroNixBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
    // Scans the layout once into a six-slot array: 0 root, 1 button, 2 status, 3 recycler, 4 icon,
    // 5 title, as the casts in the private constructor expect.
    this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, indexByViewId));
  }

  // Takes the views mapped once from the layout.
  private JalroNixBindingImpl(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
    // The super constructor takes button, status, title, recycler in that order, so bindings[5]
    // must come before bindings[3].
    super(component, view, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[5], (RecyclerView) bindings[3]);
    ImageView checkInIcon = (ImageView) bindings[4];
    checkInButton.setTag(null);
    checkInStatus.setTag(null);
    checkInRecycler.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    clickCallback = new CheckInClickListener(this);
    synchronized(this) {
      // Bit 8 alone makes the first pass set the click listener and evaluate both the visibility
      // and adapter branches, since 8 is part of masks 13 and 14.
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear in one locked step: a change arriving during the pass sets fresh bits and
    // triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    CoinsCenterViewModel viewModel = this.mViewModel;
    int viewModelJalroNixDaysGetValue = 0;
    Boolean viewModelIsContinuousCheckedInTodayGetValue = null;
    int viewModelIsContinuousCheckedInTodayViewGONEViewVISIBLE = 0;
    boolean isContinuousCheckedInToday = false;
    int viewModelIsContinuousCheckedInTodayViewVISIBLEViewGONE = 0;
    // Masks: 13 is bits 1, 4 and 8 (day count), 14 is bits 2, 4 and 8 (checked-in flag), and 15 is
    // their union.
    if ((15L & dirtyFlags) != 0L) {
      if ((dirtyFlags & 13L) != 0L) {
        LiveData<Integer> jalroNixDays = viewModel != null ? viewModel.getJalroNixDays() : null;
        // Re-registering at local field 0 moves the observer to the current LiveData; its changes
        // come back through onFieldChange with id 0.
        this.updateLiveDataRegistration(0, jalroNixDays);
        Integer jalroNixDaysValue = jalroNixDays != null ? jalroNixDays.getValue() : null;
        viewModelJalroNixDaysGetValue = jalroNixDaysValue != null ? jalroNixDaysValue : 0;
      }

      if ((dirtyFlags & 14L) != 0L) {
        LiveData checkedInToday = viewModel != null ? viewModel.isContinuousCheckedInToday() : null;
        this.updateLiveDataRegistration(1, checkedInToday);
        viewModelIsContinuousCheckedInTodayGetValue = checkedInToday != null ? (Boolean) checkedInToday.getValue() : null;
        // safeUnbox turns a null value into false, so an unknown state shows the button.
        isContinuousCheckedInToday = ViewDataBinding.safeUnbox(viewModelIsContinuousCheckedInTodayGetValue);
        if ((dirtyFlags & 14L) != 0L) {
          long visibilityFlags;
          if (isContinuousCheckedInToday) {
            dirtyFlags |= 32L;
            visibilityFlags = 128L;
          } else {
            dirtyFlags |= 16L;
            visibilityFlags = 64L;
          }

          dirtyFlags |= visibilityFlags;
        }

        // Status text is VISIBLE (0) once checked in today and GONE (8) otherwise; the button
        // always gets the opposite value.
        viewModelIsContinuousCheckedInTodayViewGONEViewVISIBLE = isContinuousCheckedInToday ? 0 : 8;
        viewModelIsContinuousCheckedInTodayViewVISIBLEViewGONE = isContinuousCheckedInToday ? 8 : 0;
      }
    }

    if ((dirtyFlags & 8L) != 0L) {
      this.checkInButton.setOnClickListener(this.clickCallback);
    }

    if ((dirtyFlags & 14L) != 0L) {
      this.checkInButton.setVisibility(viewModelIsContinuousCheckedInTodayViewVISIBLEViewGONE);
      this.checkInStatus.setVisibility(viewModelIsContinuousCheckedInTodayViewGONEViewVISIBLE);
    }

    if ((dirtyFlags & 13L) != 0L) {
      RecyclerView recyclerView = this.checkInRecycler;
      AppUtils.checkParameterNotNull(recyclerView, "recyclerView");
      RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
      if (recyclerAdapter != null && recyclerAdapter instanceof TaskListAdapter) {
        TaskListAdapter adapter = (TaskListAdapter) recyclerAdapter;
        if (viewModelJalroNixDaysGetValue != adapter.getSelectedIndex()) {
          adapter.setSelectedIndex(viewModelJalroNixDaysGetValue);
          // Redraws the two positions just below the new value; for example, a value of 3 redraws
          // items 2 and 1.
          adapter.notifyItemChanged(viewModelJalroNixDaysGetValue - 1);
          adapter.notifyItemChanged(viewModelJalroNixDaysGetValue - 2);
        }
      }
    }

  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object incomingObj, int dirtyFlagId) {
      // Local field 0 is the day-count LiveData and 1 the checked-in LiveData; a change with
      // dirtyFlagId 0 sets bit 1 or 2 and returns true so a rebind follows, anything else returns
      // false.
      switch(localFieldId) {
          case 0:
              if (dirtyFlagId != 0) {
                  return false;
              } else {
                  synchronized(this) {
                      dirtyFlags = dirtyFlags | 1L;
                  }

                  return true;
              }
          case 1:
              if (dirtyFlagId != 0) {
                  return false;
              } else {
                  synchronized(this) {
                      dirtyFlags = dirtyFlags | 2L;
                  }

                  return true;
              }
      }

    return false;
  }

  @Override
  public final void setViewModel(@Nullable CoinsCenterViewModel viewModel) {
    // Bit 4 lies in masks 13 and 14, so both the adapter selection and the visibility are
    // recomputed and both LiveData registrations move to the new model.
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags = dirtyFlags | 4L;
    }

    this.notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final void onClick(View view) {
    CoinsCenterViewModel viewModel = this.mViewModel;
    boolean viewModelNotNull = viewModel != null;
    // Without a view model or a non-null view, the click does nothing.
    if (viewModelNotNull && view != null) {
        viewModel.claimJalroNix(view.getContext());
    }

  }

  static {
    indexByViewId = new SparseIntArray();
    indexByViewId.put(R.id.jalroNixIV, 4);
    indexByViewId.put(R.id.jalroNixTitleTV, 5);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with 8 alone, which still reaches every branch of
      // executeBindings.
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == 2) {
      setViewModel((CoinsCenterViewModel) variable);
      return true;
    }
    return false;
  }
}
