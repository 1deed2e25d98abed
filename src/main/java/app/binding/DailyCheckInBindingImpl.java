/*
 * Binds the daily check-in row to a CoinsCenterViewModel. dirtyFlags collects what changed, and
 * executeBindings observes isDailyCheckedInToday and enables or disables the value text to match.
 * Clicks on the container reach onClick through CheckInClickListener. Setting the view model
 * through setPageState or setVariable(2) marks it dirty and requests a rebind.
 */
package app.binding;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import ads.DailyCoinsReward;
import app.analytics.AnalyticsEvents;
import app.callback.CheckInClickListener;
import app.coins.CoinsCenterViewModel;

import cool.wallpapers.themes.widget.icon.background.pack.R;

/**
 * The daily check-in row: a click shows the daily reward ad unless today's check-in is done, and
 * the value greys out once it is.
 */
public final class DailyCheckInBindingImpl extends WallpaperItemBinding2 implements CheckInClickListener.ClickCallback {
    /**
     * This gives titleTV slot 1 and valueTV slot 2 in the mapped view array; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @Nullable
    public final CheckInClickListener clickHandler;
    // bit 1: isDailyCheckedInToday changed, bit 2: view model set, bit 4: initial binding
    public long dirtyFlags;

    static {
        DailyCheckInBindingImpl.viewsWithIds.put(R.id.titleTV, 1);
        DailyCheckInBindingImpl.viewsWithIds.put(R.id.valueTV, 2);
    }

    public DailyCheckInBindingImpl(@Nullable DataBindingComponent component, @NonNull View rootView) {
        // mapBindings fills three slots: the root and the two ids above.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 3, null, viewsWithIds));
    }

    private DailyCheckInBindingImpl(DataBindingComponent component, View rootView, Object[] objArrList) {
        // The layout's root must be a FrameLayout and both ids must be TextViews, or these casts
        // throw.
        super(component, rootView, (FrameLayout) objArrList[0], (TextView) objArrList[1], (TextView) objArrList[2]);
        this.container.setTag(null);
        // This tag is how data binding finds this binding again from the root view.
        rootView.setTag(R.id.dataBinding, this);
        this.clickHandler = new CheckInClickListener(this);
        synchronized(this) {
            // Flag 4 makes the first bind attach the click listener and read the check-in flag.
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override  // app.callback.CheckInClickListener$ClickCallback
    public final void onClick(View view) {
        // Refused once today's check-in is done; otherwise the reward ad's reward saves the coins.
        CoinsCenterViewModel viewModel = this.pageState;
        // safeUnbox turns a null value into false, so a click with no value yet still goes on.
        if (viewModel == null || view == null || ViewDataBinding.safeUnbox(viewModel.isDailyCheckedInToday().getValue())) {
            return;
        }
        Context context = view.getContext();
        // Context wrappers are unwrapped until an activity is found. If none is found, nothing is
        // shown.
        while (!(context instanceof ComponentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The task click is logged only when the ad actually shows. An unknown balance is logged
        // as 0.
        if (context instanceof ComponentActivity && DailyCoinsReward.INSTANCE.tryShow((ComponentActivity) context, true)) {
            Integer coinCount = viewModel.getCoinBalance().getValue();
            AnalyticsEvents.logCoinTaskClick(viewModel.getPlacementId(), 200,
                    coinCount == null ? 0 : coinCount, viewModel.getReportExtras());
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CoinsCenterViewModel viewModel = this.pageState;
        boolean checkedIn = false;
        // Mask 7 matches any of the three bits, so a flag change, a new view model or a full bind
        // all reread the value.
        if ((7L & dirtyFlags) != 0) {
            LiveData<Boolean> checkedToday = viewModel != null ? viewModel.isDailyCheckedInToday() : null;
            // This observes the LiveData at slot 0, so its changes come back through onFieldChange
            // with index 0. A null view model unregisters it.
            this.updateLiveDataRegistration(0, checkedToday);
            checkedIn = ViewDataBinding.safeUnbox(checkedToday != null ? checkedToday.getValue() : null);
        }
        // The listener is attached only on a full bind.
        if ((dirtyFlags & 4L) != 0) {
            this.container.setOnClickListener(this.clickHandler);
        }
        if ((dirtyFlags & 7L) != 0) {
            // For example, checkedIn true disables the value text and greys it out; false enables
            // it.
            this.subtitleText.setEnabled(!checkedIn);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int fieldIndex, Object observedObj, int fieldId) {
        // Only whole-value changes of the LiveData at slot 0 mark the row dirty; anything else is
        // ignored.
        if (fieldIndex != 0 || fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 1;
            return true;
        }
    }

    @Override  // app.binding.WallpaperItemBinding2
    public final void setPageState(@Nullable CoinsCenterViewModel viewModel) {
        this.pageState = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        // Property id 2 is the same id setVariable accepts for the view model.
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Resetting to 4 is enough, since every step of executeBindings fires on bit 4.
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted. Any other id, or a value that is not a
        // CoinsCenterViewModel, fails: a wrong type throws on the cast.
        if (variableId == 2) {
            setPageState((CoinsCenterViewModel) variable);
            return true;
        }
        return false;
    }
}
