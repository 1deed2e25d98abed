/*
 * Routes clicks from many screens through one View.OnClickListener. The int kind chosen at
 * construction selects a branch of onClick, and target is the screen or component that the branch
 * casts and acts on. Branches open dialogs, post view-model events, start navigation or permission
 * requests, log analytics, or close the screen. The creator must pair each kind with a target of
 * the matching type, or the cast throws ClassCastException on the first click. Any kind outside 0
 * to 9 is handled as an EmptyPageLayout.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.tallatro.wallpaper.data.model.args.CoinsNotEnoughArgs;
import com.tallatro.wallpaper.data.model.puzzle.PuzzleConfig;
import com.tallatro.wallpaper.data.model.puzzle.PuzzleConfigKt;
import com.tallatro.wallpaper.data.model.puzzle.JalviFen;
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleControl;
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity;
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;
import com.tallatro.wallpaper.ui.user.login.LoginActivity;
import com.tallatro.wallpaper.ui.views.EmptyPageLayout;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import app.analytics.AnalyticsEvents;
import app.telemetry.AnalyticsTracker;
import app.coins2.CoinsCheckoutFragment;
import app.coins2.CoinsNotEnoughFragment;
import app.dialogs.GeneralDialogFragment;
import com.lzf.easyfloat.permission.PermissionUtils;
import privacy.dialog.PrivacyDialogFragment;
import privacy.dialog.PrivacyViewModel;
import app.puzzle.PropsStoreShowTask;
import jalvifen.JalviFenDialogFragment;
import app.rateus.RateUsFragment;
import app.rateus.RateUsViewModel;
import app.setas.ChargePackSetAsFragment;
import app.setas.ChargeStateListener;
import navigation.WallpaperNavigationKt;
import app.util.ToastsKt;
import ui.viewmodel.SingleEvent;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The kind and target stay fixed for the listener's lifetime, and nothing here checks that
     * they match.
     */
    public ClickListener(Object obj, int i4) {
        this.kind = i4;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingsActivity activity = (SettingsActivity) this.target;
                // Logs the sign-out click and the popup display, then configures the static
                // GeneralDialogFragment.Builder and builds a confirmation dialog. Its positive
                // button runs SignOutAction for this activity, and its negative button runs
                // CancelSignOutAction.
                AnalyticsTracker.logEvent("sign_out", "button_click", null);
                AnalyticsTracker.logEvent("sign_out_pop", "show", null);
                GeneralDialogFragment.Builder companion = GeneralDialogFragment.Builder;
                companion.setGeneralText(activity.getString(R.string.settings_logout_dialog_text));
                companion.setNegativeText(activity.getString(R.string.cancel));
                companion.setNegativeTextColor(R.color.settings_logout_text_color);
                companion.setNegativeBgRes(R.drawable.bg_shape_corners_17_stroke_cccccc);
                companion.withNegativeClick(CancelSignOutAction.INSTANCE);
                companion.setPositiveText(activity.getString(R.string.yes_text));
                companion.setPositiveTextColor(R.color.diy_detail_positive_text_color);
                companion.setPositiveBgRes(R.drawable.bg_shape_corners_17_solid_cccccc);
                companion.withPositiveClick(new SignOutAction(activity));
                GeneralDialogFragment dialog = companion.build();
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                AnalyticsEvents.showDialogSafely(dialog, supportFragmentManager, activity.getTAG());
                return;
            }
            case 1: {
                PrivacyDialogFragment fragment = (PrivacyDialogFragment) this.target;
                // Gets the view model scoped to this fragment and records the privacy choice as
                // true, using the fragment's context. requireContext throws if the fragment is not
                // attached.
                PrivacyViewModel viewModel = new ViewModelProvider(fragment).get(PrivacyViewModel.class);
                Context context = fragment.requireContext();
                viewModel.recordPrivacyChoice(context, true);
                return;
            }
            case 2: {
                PuzzleActivity activity = (PuzzleActivity) this.target;
                // Builds the store dialog's arguments: the source, the hint and live item counts
                // from the puzzle control, and the store to show.
                Bundle args = JalviFenDialogFragment.Companion.getEmptyArgs();
                args.putString("source", activity.source);
                PuzzleControl control = activity.getControl();
                args.putInt("store_hint", control.getHintItemCount());
                args.putInt("store_live", activity.getControl().getLiveItemCount());
                PuzzleConfig config = activity.getViewModel().getPuzzleConfigData().getValue();
                JalviFen store;
                // Falls back to an empty store when no config is loaded or the config has no
                // store. An existing store has clearAllLoading applied before it is passed in.
                if (config == null) {
                    store = PuzzleConfigKt.emptyJalviFen();
                } else {
                    store = config.getStore();
                    if (store == null) {
                        store = PuzzleConfigKt.emptyJalviFen();
                    } else {
                        store.clearAllLoading();
                    }
                }
                args.putParcelable("puzzle_store", store);
                // Both callbacks are stored on the dialog's static Companion, which every instance
                // shares, and each opening of the store replaces them. TouchListener's non-zero
                // kind forwards touches to the touch callback set here.
                JalviFenDialogFragment.Companion.setOnViewCreatedCallback(new PropsStoreShowTask(activity));
                JalviFenDialogFragment.Companion.setOnTouchCallback(activity.onStoreTouch);
                JalviFenDialogFragment dialog = new JalviFenDialogFragment();
                dialog.setArguments(args);
                // Keeps a reference to the new dialog on the activity.
                activity.storeDialog = dialog;
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                AnalyticsEvents.showDialogSafely(dialog, supportFragmentManager, activity.getTAG());
                AnalyticsTracker.logEvent("puzzle_props_store", "click", activity.getEventExtras());
                return;
            }
            case 3: {
                RateUsFragment fragment = (RateUsFragment) this.target;
                RateUsViewModel viewModel = fragment.getViewModel();
                // Posts the feedback event before the close event, each wrapped in a SingleEvent,
                // then logs the click with the fragment's source.
                viewModel.getShowFeedbackEvents().setValue(new SingleEvent<>(kotlin.Unit.INSTANCE));
                viewModel.getCloseEvents().setValue(new SingleEvent<>(Boolean.TRUE));
                AnalyticsEvents.logEvent("feedback", "button_click", fragment.source);
                return;
            }
            case 4: {
                ChargePackSetAsFragment fragment = (ChargePackSetAsFragment) this.target;
                FragmentActivity activity = fragment.requireActivity();
                // Starts a permission request through PermissionUtils, with a ChargeStateListener
                // for this fragment as the result callback.
                PermissionUtils.INSTANCE.requestPermission(activity, new ChargeStateListener(fragment));
                return;
            }
            case 5: {
                SetWpSuccessActivity activity = (SetWpSuccessActivity) this.target;
                // The close is reported before finish() closes this screen.
                activity.reportResult("icon");
                activity.finish();
                return;
            }
            case 6: {
                CoinsCheckoutFragment fragment = (CoinsCheckoutFragment) this.target;
                // Dismisses the checkout fragment through AnalyticsEvents.dismissDialogSafely.
                AnalyticsEvents.dismissDialogSafely(fragment);
                return;
            }
            case 7: {
                CoinsNotEnoughFragment fragment = (CoinsNotEnoughFragment) this.target;
                FragmentActivity activity = fragment.requireActivity();
                CoinsNotEnoughArgs args = fragment.args;
                // Launches the unlock flow from the host activity, passing the extra bundle from
                // the fragment's args, or null when no args were set.
                WallpaperNavigationKt.launchUnlock(activity, "unlock", args != null ? args.getExtraBundle() : null, true);
                return;
            }
            case 8: {
                DesignerActivity activity = (DesignerActivity) this.target;
                activity.finish();
                return;
            }
            case 9: {
                LoginActivity activity = (LoginActivity) this.target;
                // Leaving the login screen this way shows the login-failed toast and logs a back
                // click before the activity finishes.
                ToastsKt.showToastIn(activity, R.string.login_failed_toast);
                AnalyticsTracker.logEvent("sign_in", "back_click", null);
                activity.finish();
                return;
            }
            default: {
                EmptyPageLayout layout = (EmptyPageLayout) this.target;
                // Runs the layout's start-click callback when one is set. When none is set, the
                // click does nothing.
                kotlin.jvm.functions.Function0<kotlin.Unit> listener = layout.getStartClick();
                if (listener != null) {
                    listener.invoke();
                }
                return;
            }
        }
    }
}
