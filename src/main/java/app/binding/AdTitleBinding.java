/*
 * Binds a CoinsCenterViewModel to a layout that shows either a clickable title or a second frame,
 * depending on the view model's adRewardEnabled LiveData. The constructor, setViewModel,
 * invalidateAll and onFieldChange record changes as bits in dirtyFlags under a lock, and each
 * leads to a rebind request. executeBindings later takes and clears those bits and applies only
 * the work they call for. Taps on the title reach onClick through clickHandler, which asks the
 * view model to show a reward ad and logs an analytics event when it does.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.analytics.AnalyticsEvents;
import app.callback.CheckInClickListener;
import app.coins.CoinsCenterViewModel;

import cool.wallpapers.themes.widget.icon.background.pack.R;

public final class AdTitleBinding extends ViewModelBinding implements CheckInClickListener.ClickCallback {
    /**
     * Maps view ids to slots in the array built by mapBindings: adIV goes to slot 3 and titleTV to
     * slot 4.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Created once in the constructor with this binding as callback, so taps are forwarded to
     * onClick.
     */
    @Nullable
    public final CheckInClickListener clickHandler;
    /**
     * Slot 2 of the mapped views; it is shown when adRewardEnabled is false and hidden when it is
     * true, the opposite of titleText.
     */
    @NonNull
    public final FrameLayout container2;
    // bit 1: adRewardEnabled changed, bit 2: view model set, bit 4: initial binding
    public long dirtyFlags;

    static {
        AdTitleBinding.viewsWithIds.put(R.id.adIV, 3);
        AdTitleBinding.viewsWithIds.put(R.id.titleTV, 4);
    }

    /**
     * Collects five view slots from the inflated tree; slots not listed in viewsWithIds are found
     * by their binding tags, and no include layouts are passed.
     */
    public AdTitleBinding(@Nullable DataBindingComponent component, @NonNull View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 5, null, viewsWithIds));
    }

    private AdTitleBinding(DataBindingComponent component, View rootView, Object[] objArrList) {
        // Slot 1 becomes titleText, slot 4 becomes subtitleText and slot 0, the root, becomes
        // container; the base class stores them.
        super(component, rootView, (TextView) objArrList[1],
            (TextView) objArrList[4],
            (FrameLayout) objArrList[0]);

        this.dirtyFlags = -1;

        // Slot 3 is read into this local only; no field keeps it.
        @NonNull
        ImageView adIV = (ImageView) objArrList[3];
        // Clears the binding tags from views that were located through them during mapping.
        this.titleText.setTag(null);
        this.container2 = (FrameLayout) objArrList[2];
        this.container2.setTag(null);
        this.container.setTag(null);
        // Stores this binding on the root under the dataBinding key so it can be retrieved from
        // the view.
        rootView.setTag(R.id.dataBinding, this);
        this.clickHandler = new CheckInClickListener(this);
        // Only the initial-binding bit is set; because 4 lies inside mask 7, the first pass also
        // computes visibility.
        synchronized(this) {
            this.dirtyFlags = 4;
        }

        // Schedules the first executeBindings pass.
        this.requestRebind();
    }

    @Override  // app.callback.CheckInClickListener$ClickCallback
    public final void onClick(View view) {
        // Nothing happens when no view model is set or the view is null.
        CoinsCenterViewModel coinsCenterViewModel = this.viewModel;
        if((coinsCenterViewModel != null ? 1 : 0) != 0 && view != null) {
            Context context = view.getContext();
            // Logging happens only when tryShowRewardAd returns true.
            if(coinsCenterViewModel.tryShowRewardAd(context)) {
                String placement = coinsCenterViewModel.getPlacementId();
                Number coinCount = (Integer) coinsCenterViewModel.getCoinBalance().getValue();
                // A null coin balance is logged as 0; for a balance of 35 the call passes the
                // placement, 100, 35 and the report extras.
                AnalyticsEvents.logCoinTaskClick(placement, 100,
                        (coinCount == null ? Integer.valueOf(0) : coinCount).intValue(),
                        coinsCenterViewModel.getReportExtras());
            }
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        int title2Visible = 0;
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets new bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CoinsCenterViewModel viewModel = this.viewModel;
        int titleVisible = 0;
        LiveData adRewardEnabled = null;
        Boolean adEnabled = null;
        // Mask 7 covers all three bits, so a LiveData change, a new view model or the initial
        // binding each recompute visibility.
        if((7L & dirtyFlags) != 0) {
            if(viewModel != null) {
                adRewardEnabled = viewModel.getAdRewardEnabled();
            }

            // Observes the current LiveData in local field slot 0, replacing any earlier one;
            // null, when there is no view model, drops the old observation.
            this.updateLiveDataRegistration(0, adRewardEnabled);
            if(adRewardEnabled != null) {
                adEnabled = (Boolean) adRewardEnabled.getValue();
            }
            // safeUnbox turns a null value, from a missing view model or an unset LiveData, into
            // false.
            boolean enabled = ViewDataBinding.safeUnbox(adEnabled);
            if((7L & dirtyFlags) != 0) {
                if(enabled) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                }
                else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                }
            }

            // 0 is View.VISIBLE and 8 is View.GONE: with enabled true titleText shows and
            // container2 is gone, with false the reverse.
            titleVisible = enabled ? 0 : 8;
            title2Visible = enabled ? 8 : 0;
        }


        // Bit 4 is set only by the constructor and invalidateAll, so the listener is attached on
        // those passes only.
        if((dirtyFlags & 4L) != 0) {
            this.titleText.setOnClickListener(this.clickHandler);
        }

        if((dirtyFlags & 7L) != 0) {
            this.titleText.setVisibility(titleVisible);
            this.container2.setVisibility(title2Visible);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int fieldIndex, Object observedObj, int fieldId) {
        // Index 0 is the only local field, the adRewardEnabled LiveData registered in
        // executeBindings.
        if(fieldIndex != 0) {
            return false;
        }

        return this.onChangeViewModelAdRewardEnabled(((LiveData) observedObj), fieldId);
    }

    private boolean onChangeViewModelAdRewardEnabled(LiveData adRewardEnabled, int fieldId) {
        // Only fieldId 0 marks the LiveData dirty; returning true lets ViewDataBinding request the
        // rebind.
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            this.dirtyFlags |= 1;
            return true;
        }
    }

    @Override  // app.binding.ViewModelBinding
    public final void setViewModel(@Nullable CoinsCenterViewModel viewModel) {
        // Sets bit 2, announces variable id 2, then requests a rebind, which observes the new view
        // model's LiveData.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Resets the bits to 4, which still triggers both the click listener and visibility on the
        // next pass.
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is the view model; any other id returns false and changes nothing, and a value of
        // another type throws ClassCastException.
        if (variableId == 2) {
            setViewModel((CoinsCenterViewModel) variable);
            return true;
        }
        return false;
    }
}
