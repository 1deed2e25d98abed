/*
 * Routes clicks from many unrelated screens through one listener: kind picks a branch, and target
 * is cast to the owner type that branch expects, such as the story adapter, settings, privacy,
 * puzzle, rate-us, charge-pack, coins checkout, designer, profile or status views. Kinds 0 to 12
 * have their own branches, and any other value falls through to dismissing a push-wallpaper
 * dialog. A target of the wrong type for its kind throws ClassCastException at the cast. Each
 * branch returns right after its work, so no branch runs into another.
 */
package app.story;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.ActivityScopeUtils;
import app.analytics.AnalyticsEvents;
import app.coroutine.CoroutineLauncher;
import login.LoginChecker;
import navigation.OpenSourceKt;
import app.rateus.RateUsFragment;
import app.rateus.RateUsViewModel;
import app.setas.ChargePackSetAsFragment2;
import app.setas.ChargePackViewModel;
import app.setas.SaveChargePackToHistoryCoroutine;
import app.setas.SetAsChargeCoroutine2;
import app.telemetry.AnalyticsTracker;
import app.util2.BooleanPrefProperty;
import app.util2.IntPrefProperty;
import app.util2.SpUtils;
import app.util.AppUtils;
import app.wallpaper.util.LoggingExceptionHandler;
import app.push.PushWallpaperDialog;
import app.coins2.CoinsCheckoutFragment;

import com.tallatro.charge.data.model.ChargeAnimContent;
import com.tallatro.wallpaper.data.model.args.CoinsCheckoutArgs;
import com.tallatro.wallpaper.data.model.charge.WallContent;
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem;
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity;
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity;
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;
import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView;
import com.tallatro.wallpaper.ui.user.profile.edit.EditBirthdayActivity;
import com.tallatro.wallpaper.ui.views.ComerMarkLayout;
import com.tallatro.wallpaper.ui.views.StatusPageView;

import profiletag.BirthdayDialogFragment;

import privacy.dialog.PrivacyDialogFragment;
import privacy.dialog.PrivacyViewModel;

import ui.designer.DismissPopupClickAction;
import ui.designer.ReportUserAction;
import ui.viewmodel.SingleEvent;

import kotlin.Unit;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must match the runtime type of target, because each case
     * casts target without checking.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Stays null and is used only in kind 7, as the extras passed when the checkout fragment
        // has no args.
        Bundle bundle = null;
        // Set to 1 only in kind 4, when a five-star rating should start the rate flow instead of
        // feedback.
        int flag = 0;
        switch (kind) {
            case 0: {
                StoryAdapter adapter = (StoryAdapter) target;
                AppUtils.checkParameterNotNull(adapter, "this$0");
                kotlin.jvm.functions.Function0<Unit> callback = adapter.getOnCameraClick();
                // With no camera callback set, the click does nothing.
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 1: {
                // Close
                SettingsActivity activity = (SettingsActivity) target;
                int noValue = SettingsActivity.NO_VALUE;
                AppUtils.checkParameterNotNull(activity, "this$0");
                AnalyticsTracker.logEvent("settings", "close", null);
                activity.finish();
                return;
            }
            case 2: {
                PrivacyDialogFragment fragment = (PrivacyDialogFragment) target;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                PrivacyViewModel privacyViewModel = fragment.getViewModel();
                Context context = fragment.requireContext();
                AppUtils.checkNotNullExpression(context, "requireContext()");
                // Records the choice as false using the fragment's context; requireContext throws
                // if the fragment is not attached.
                privacyViewModel.recordPrivacyChoice(context, false);
                return;
            }
            case 3: {
                PuzzleActivity activity = (PuzzleActivity) target;
                int defaultIndex = PuzzleActivity.DEFAULT_INDEX;
                AppUtils.checkParameterNotNull(activity, "this$0");
                // Quits first, so the pause-click event carries the activity's source, wallpaper
                // and stats as they are after handleQuit.
                activity.handleQuit();
                AnalyticsEvents.logPuzzlePauseClick(activity.source, activity.wallpaper, activity.getStatsBundle());
                return;
            }
            case 4: {
                RateUsFragment fragment = (RateUsFragment) target;
                RateUsFragment.Companion companion = RateUsFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                RateUsViewModel viewModel = fragment.getViewModel();
                // A null step skips the whole branch, including the preference writes and the
                // analytics call.
                Number rating = (Integer) viewModel.getStepLive().getValue();
                if (rating != null) {
                    int intValue = rating.intValue();
                    Boolean defaultValue = Boolean.FALSE;
                    // Only a rating of 5 can reach the rate flow; ratings other than 5 leave flag
                    // at 0 and show feedback.
                    if (intValue == 5) {
                        BooleanPrefProperty ratedFiveStarPref = new BooleanPrefProperty("rated_five_star", false);
                        Object isRated;
                        // With no preference store, the value falls back to false after an error
                        // log, so this check then treats five stars as not yet rated.
                        if (SpUtils.INSTANCE.getPrefs() == null) {
                            Log.e("SPUtils", "init SHOULD called before any other functions!");
                            isRated = defaultValue;
                        } else {
                            isRated = ratedFiveStarPref.invoke();
                        }
                        if (! (Boolean) isRated) {
                            Object ratedVersion = 0;
                            IntPrefProperty ratedVersionPref = new IntPrefProperty("rated_version_code");
                            // When prefs are missing, ratedVersion keeps 0, which passes the
                            // below-18 check.
                            if (SpUtils.INSTANCE.getPrefs() == null) {
                                Log.e("SPUtils", "init SHOULD called before any other functions!");
                            } else {
                                ratedVersion = ratedVersionPref.invoke();
                            }
                            // only when the stored rated version code is below 18
                            if (18 > ((Number) ratedVersion).intValue()) {
                                flag = 1;
                            }
                        }
                    }
                    if (flag != 0) {
                        // Marks five stars as rated so later five-star taps take the feedback
                        // path, then fires the rate event and a close event that carries false.
                        SpUtils.INSTANCE.putBoolean("rated_five_star", true);
                        viewModel.getRateEvents().setValue(new SingleEvent<>(Unit.INSTANCE));
                        viewModel.getCloseEvents().setValue(new SingleEvent<>(defaultValue));
                    } else {
                        viewModel.getShowFeedbackEvents().setValue(new SingleEvent<>(Unit.INSTANCE));
                    }
                    // Written on every tap with a non-null rating, so after any rating the stored
                    // value is 18 and the below-18 check fails from then on.
                    SpUtils.INSTANCE.putInt("rated_version_code", 18);
                    // Logs the chosen star count together with the view model's navigation source.
                    AnalyticsEvents.logRateClick(viewModel.getNavigationSource(), "button_click", intValue);
                }
                return;
            }
            case 5: {
                CategoryContentActivity activity = (CategoryContentActivity) target;
                CategoryContentActivity.Companion companion = CategoryContentActivity.Companion;
                AppUtils.checkParameterNotNull(activity, "this$0");
                activity.finish();
                return;
            }
            case 6: {
                ChargePackSetAsFragment2 fragment = (ChargePackSetAsFragment2) target;
                ChargePackSetAsFragment2.Companion companion = ChargePackSetAsFragment2.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                ChargePackViewModel viewModel = fragment.getViewModel();
                ChargePackItem chargePack = viewModel.getChargePack();
                // With no charge pack, nothing is applied or saved, but the set_as_click event
                // below is still logged.
                if (chargePack != null) {
                    WallContent wallContent = chargePack.getWallContent();
                    ChargeAnimContent chargeAnimContent = chargePack.getChargeAnimContent();
                    Application application = viewModel.getApplication();
                    AppUtils.checkNotNullExpression(application, "getApplication<Application>()");
                    // Two separate launches in the view model's scope: the set-as work uses the
                    // view model's exception handler, and the history save uses the shared
                    // LoggingExceptionHandler instance.
                    CoroutineLauncher.runAsync(ActivityScopeUtils.scopeOf(viewModel),
                            viewModel.getExceptionHandler(), new SetAsChargeCoroutine2(
                            chargeAnimContent, application, viewModel, wallContent),
                            2);
                    CoroutineLauncher.runAsync(ActivityScopeUtils.scopeOf(viewModel),
                            LoggingExceptionHandler.Companion.getInstance(), new SaveChargePackToHistoryCoroutine(
                                    viewModel, chargePack), 2);
                }
                // Copies the fragment's extras into a new Bundle, so adding reason=charge leaves
                // the fragment's own extras unchanged.
                Bundle analyticsBundle = new Bundle(fragment.getExtras());
                analyticsBundle.putString("reason", "charge");
                AnalyticsTracker.logEvent("charge_pack", "set_as_click", analyticsBundle);
                return;
            }
            case 7: {
                CoinsCheckoutFragment fragment = (CoinsCheckoutFragment) target;
                CoinsCheckoutFragment.Companion companion = CoinsCheckoutFragment.Companion;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                // Records result code 1 on the fragment before opening the unlock source.
                fragment.resultCode = 1;
                FragmentActivity activity = fragment.requireActivity();
                AppUtils.checkNotNullExpression(activity, "requireActivity()");
                CoinsCheckoutArgs args = fragment.args;
                // Opens the unlock source with the checkout args' extra bundle, or with null when
                // the fragment has no args.
                OpenSourceKt.openSource(activity, "unlock",
                        args != null ? args.getExtraBundle() : bundle);
                return;
            }
            case 8: {
                DesignerActivity activity = (DesignerActivity) target;
                DesignerActivity.IntentBuilder intentBuilder = DesignerActivity.IntentBuilder;
                AppUtils.checkParameterNotNull(activity, "this$0");
                // Hands both actions to runAfterLogin under the report_designer key, each built
                // around this designer activity.
                LoginChecker.runAfterLogin(activity, "report_designer", new DismissPopupClickAction(
                        activity), new ReportUserAction(activity));
                return;
            }
            case 9: {
                ProfileScopeView profileScopeView = (ProfileScopeView) target;
                int defaultScope = ProfileScopeView.DEFAULT_SCOPE;
                AppUtils.checkParameterNotNull(profileScopeView, "this$0");
                profileScopeView.setScopeType(0);
                return;
            }
            case 10: {
                EditBirthdayActivity activity = (EditBirthdayActivity) target;
                int defaultIndex = EditBirthdayActivity.DEFAULT_INDEX;
                AppUtils.checkParameterNotNull(activity, "this$0");
                BirthdayDialogFragment dialog = BirthdayDialogFragment.Companion.newInstance(
                        activity.getSource());
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                AppUtils.checkNotNullExpression(supportFragmentManager,
                        "supportFragmentManager");
                String tag = activity.getTag();
                AppUtils.checkNotNullExpression(tag, "TAG");
                AnalyticsEvents.showDialogSafely(dialog, supportFragmentManager, tag);
                return;
            }
            case 11: {
                ComerMarkLayout comerMarkLayout = (ComerMarkLayout) target;
                AppUtils.checkParameterNotNull(comerMarkLayout, "this$0");
                kotlin.jvm.functions.Function1 onComerMakeClick = comerMarkLayout.getOnComerMakeClickListener();
                if (onComerMakeClick != null) {
                    // The listener receives the layout's current state at click time.
                    onComerMakeClick.invoke(comerMarkLayout.getCurrentState());
                }
                return;
            }
            case 12: {
                StatusPageView statusPageView = (StatusPageView) target;
                int stateLoading = StatusPageView.STATE_LOADING;
                AppUtils.checkParameterNotNull(statusPageView, "this$0");
                kotlin.jvm.functions.Function0<Unit> retryListener = statusPageView.getRetryListener();
                if (retryListener != null) {
                    // Retry does nothing unless a retry listener has been set on the status page
                    // view.
                    retryListener.invoke();
                }
                return;
            }
            default: {
                // Reached for every kind outside 0 to 12, so any unlisted kind requires a
                // PushWallpaperDialog target.
                PushWallpaperDialog dialog = (PushWallpaperDialog) target;
                PushWallpaperDialog.Companion companion = PushWallpaperDialog.Companion;
                AppUtils.checkParameterNotNull(dialog, "this$0");
                AnalyticsEvents.dismissDialogSafely(dialog);
                return;
            }
        }
    }

    /**
     * Both values are fixed for the listener's lifetime; nothing checks that kind and target agree
     * until a click arrives.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
