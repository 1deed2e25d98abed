package app.clicklisteners;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.kk.parallax3d.model.Parallax;
import com.tallatro.wallpaper.data.model.Author;
import com.tallatro.wallpaper.data.model.GravityImage;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.args.CoinMoreReportArgs;
import com.tallatro.wallpaper.data.model.args.CoinsCheckoutArgs;
import com.tallatro.wallpaper.data.model.charge.WallContent;
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem;
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper;
import com.tallatro.wallpaper.data.model.select.SelectItem;
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity;
import com.tallatro.wallpaper.ui.diy.action.ObreVelActivity;
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity;
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity;
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity;
import com.tallatro.wallpaper.ui.diy.story.StoryResultActivity;
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView;
import com.tallatro.wallpaper.ui.main.ToolBarLayout;
import com.tallatro.wallpaper.ui.main.story.StoryListActivity;
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity;
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity;

import ads.MoreAdCoinsReward;
import app.telemetry.AnalyticsTracker;
import app.coins.lucky.AwardCoinDialogFragment;
import app.setas.ChargePackSetAsFragment;
import app.setas.ChargePackSetAsViewModel;
import app.setas.SaveToHistoryCoroutine;
import app.setas.SetGravityWallpaperCoroutine;
import app.setas.SetParallaxWallpaperCoroutine;
import app.setas.SetSystemWallpaperCoroutine;
import app.setas.SetVideoWallpaperCoroutine;
import app.coins2.CoinsCheckoutFragment;
import app.live.child.ChargeAnimFragment;
import app.live.child.GravityChildFragment;
import app.coins.CoinManager;
import app.wallpaper.util.LoggingExceptionHandler;
import app.wallpaper.util.ShareHelper;
import core.UnitValue;
import core.ValuePair;
import app.coroutine.CoroutineLauncher;
import ui.couple.setas.CoupleWallpaperSetAsFragment;
import ui.couple.setas.CoupleWallpaperSetAsViewModel;
import ui.couple.setas.SaveToHistoryContinuation;
import ui.couple.setas.SetAsScreenlockContinuation;
import customize.CustomizeFreeFragment;
import app.helper.DelayHelper;
import app.dialogs.BatteryPermissionFragment;
import app.dialogs.InputTextDialog;
import dialogs.ReportDialog;
import app.dialogs.SelectListFragment;
import app.diy.apply.ApplyDiyDialog;
import app.diy.apply.DiyApplyViewModel;
import app.diy3.PublishClick;
import app.diy3.PublishClickAlt;
import app.diy3.UnpublishDialog;
import app.diy.DiyFontFragment;
import app.mywallpaper.DiyWallpaperHolder;
import app.dorvolin.DoubleRewardCoinFragment;
import events.Event;
import functions.Callback;
import guard.ActionChecker;
import guard.CheckMode;
import app.analytics.ActivityScopeUtils;
import app.analytics.AnalyticsEvents;
import app.home.HomeFragment;
import app.wallpaper.detail.InformationDialogFragment;
import listeners.ResultListener;
import app.reward.WatchMoreDialog;
import app.util.AppUtils;
import ui.detail.PhotoDetailFragment;
import jalvifen.JalviFenDialogFragment;
import results.FragmentResultUtils;
import app.story2.StoryResultCallbackG;
import app.ui.diy.PreviewStateListener;
import app.dispatch.ViewUtils;

// Shared click listener; action selects which screen's handler runs on target.
final public class ClickHandler implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Each value expects its own target type, so a mismatched pair
     * fails with a ClassCastException on the first click, not at construction.
     */
    public final int action;
    /**
     * Branch 24 expects a Callback here. Every other branch expects the activity, fragment, dialog
     * or view that owns the clicked view.
     */
    public final Object target;

    /**
     * Every value outside 0 to 28 falls through to the coin checkout cancel branch at the end, not
     * to a no-op.
     */
    @Override public final void onClick(View targetView) { switch (action) {
        case 0 : {
            ChargeDetailSingleActivity activity = (ChargeDetailSingleActivity) target ;
            int flags = ChargeDetailSingleActivity.DEFAULT_FLAGS;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            FragmentManager fm = activity.getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fm);

            // adds the battery dialog without a container view and commits
            BatteryPermissionFragment dialogFragment = new BatteryPermissionFragment();
            // Container id 0 puts the dialog in no layout view. Opcode 1 is a plain add.
            transaction.doAddOp(0, dialogFragment, "battery", 1);
            transaction.h();
        } break;

        case 1 : {
            DoubleRewardCoinFragment fragment = (DoubleRewardCoinFragment) target ;
            DoubleRewardCoinFragment.Companion companion = DoubleRewardCoinFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            // The source is read from the fragment before the null check, so a missing source
            // fails before any event is logged or any result is sent.
            String source = fragment.source;
            int type = fragment.taskType;
            int balance = CoinManager.INSTANCE.getCurrentBalance();
            AppUtils.checkParameterNotNullArg(source, "source");
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            bundle.putString("type", String.valueOf(type));
            ViewUtils.logCoinReward(balance, bundle, 2);
            AnalyticsTracker.logEvent("double_coin_reward_dialog", "no_click", bundle);
            // Result code 0 reports that the reward was declined. The result is sent before the
            // dismiss so the listener still gets it.
            Bundle result = new Bundle();
            result.putInt("double_reward_result_code", 0);
            FragmentResultUtils.sendFragmentResult(fragment, "double_reward_coin_request", result);
            AnalyticsEvents.dismissDialogSafely(fragment);
        } break;

        case 2 : {
            AwardCoinDialogFragment fragment = (AwardCoinDialogFragment) target ;
            AwardCoinDialogFragment.Companion companion = AwardCoinDialogFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            // The dialog is dismissed first and the listener gets 1 afterwards. With no listener
            // the click only closes the dialog.
            AnalyticsEvents.dismissDialogSafely(fragment);
            ResultListener<Integer> listener = fragment.listener;
            if (listener == null) {
            } else {
                listener.onResult(1);
            }
        } break;

        case 3 : {
            WatchMoreDialog dialog = (WatchMoreDialog) target ;
            WatchMoreDialog.Companion companion = WatchMoreDialog.Companion;
            AppUtils.checkParameterNotNullArg(dialog, "this$0");
            MoreAdCoinsReward adManager = MoreAdCoinsReward.INSTANCE;
            // A ready ad closes the dialog at once with result -1. Otherwise the dialog stays open
            // and shows a spinner while an ad loads.
            if (adManager.isReady()) {
                dialog.resultCode = -1;
                AnalyticsEvents.dismissDialogSafely(dialog);
            } else {
                View okView = dialog.binding.okTV ;
                AppUtils.checkNotNullExpression(okView, "binding.okTV");
                // 4 is View.INVISIBLE, so the OK button keeps its layout space while hidden. 0 is
                // View.VISIBLE.
                okView.setVisibility(4);
                View loadingView = dialog.binding.loadingBar ;
                AppUtils.checkNotNullExpression(loadingView, "binding.loadingBar");
                loadingView.setVisibility(0);
                dialog.watchingAd = true;
                // The listener is registered before load starts, so events from this load reach
                // the dialog.
                adManager.addListener(dialog.adListener);
                FragmentActivity activity = dialog.requireActivity();
                AppUtils.checkNotNullExpression(activity, "requireActivity()");
                adManager.load(activity);
            }
            // The OK click is logged in both branches, but only when report args were given.
            CoinMoreReportArgs reportArgs = dialog.args;
            if (reportArgs != null) {
                Bundle bundle = ViewUtils.logCoinReward(reportArgs.getTotal(), reportArgs.getExtraBundle(), 2);
                bundle.putString("source", reportArgs.getSource());
                bundle.putString("type", String.valueOf(reportArgs.getType()));
                bundle.putString("cnt", String.valueOf(reportArgs.getCount()));
                AnalyticsTracker.logEvent("more_coin_reward_dialog", "ok_click", bundle);
            }
        } break;

        case 4 : {
            CoupleWallpaperSetAsFragment fragment = (CoupleWallpaperSetAsFragment) target ;
            CoupleWallpaperSetAsFragment.Companion companion = CoupleWallpaperSetAsFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            CoupleWallpaperSetAsViewModel viewModel = fragment.getViewModel();
            CoupleWallpaper coupleWallpaper = viewModel.wallpaper;
            // With no wallpaper nothing is applied, yet the set_as_click event is still logged
            // below.
            if (coupleWallpaper == null) {
            } else {
                // The screen lock is flagged as applied before either job starts.
                viewModel.isScreenlockApplied.setValue(true);
                CoroutineLauncher.launch(
                        ActivityScopeUtils.getLifecycleScope(viewModel),
                        viewModel.exceptionHandler,
                        new SetAsScreenlockContinuation(coupleWallpaper, viewModel, null),
                        2);
                // The history save runs with its own logging handler, so a failure there is only
                // logged and does not go through the view model's handler.
                CoroutineLauncher.launch(
                        ActivityScopeUtils.getLifecycleScope(viewModel),
                        LoggingExceptionHandler.instance,
                        new SaveToHistoryContinuation(viewModel, coupleWallpaper, null),
                        2);
            }
            // Copying the params keeps the "reason" key out of the fragment's own bundle.
            Bundle bundle = new Bundle(fragment.analyticsParams);
            bundle.putString("reason", "lockscreen");
            AnalyticsTracker.logEvent("double", "set_as_click", bundle);
        } break;

        case 5 : {
            CustomizeFreeFragment fragment = (CustomizeFreeFragment) target ;
            CustomizeFreeFragment.Companion companion = CustomizeFreeFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            // Result code -1 tells the requester that the free option was accepted.
            Bundle result = com.facebook.appevents.o_2.d(new ValuePair("free_result_code", Integer.valueOf(-1)));
            FragmentResultUtils.sendFragmentResult(fragment, "free_request_code", result);
            AnalyticsEvents.dismissDialogSafely(fragment);
        } break;

        case 6 : {
            ChargeAnimFragment fragment = (ChargeAnimFragment) target ;
            ChargeAnimFragment.Companion companion = ChargeAnimFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            fragment.getViewModel().onActionClick();
        } break;

        case 7 : {
            GravityChildFragment fragment = (GravityChildFragment) target ;
            GravityChildFragment.Companion companion = GravityChildFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            fragment.getViewModel().onActionClick();
        } break;

        case 8 : {
            CustomizeGravityActivity activity = (CustomizeGravityActivity) target ;
            int i = CustomizeGravityActivity.defaultFlags;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            // The info dialog opens only when both a wallpaper and its author are loaded. The
            // detail_click event is logged either way.
            Wallpaper wallpaper = activity.getCustomizeViewModel().getWallpaperLive().getValue();
            if (wallpaper == null) {
            } else {
                Author author = wallpaper.getAuthor();
                if (author == null) {
                } else {
                    String entrance = activity.getCustomizeViewModel().getSourceTag() ;
                    int index = 0;
                    InformationDialogFragment informationDialog = InformationDialogFragment.Companion.newInstance(entrance, index, wallpaper.getKey(), author, activity.getCustomizeViewModel().getWallpaperBlocked());
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    AppUtils.checkNotNullExpression(supportFragmentManager, "supportFragmentManager");
                    String tag = activity.getTag() ;
                    AppUtils.checkNotNullExpression(tag, "TAG");
                    AnalyticsEvents.showDialogSafely(informationDialog, supportFragmentManager, tag);
                    AnalyticsTracker.logEvent("detail_pop", "show", activity.getCustomizeViewModel().copyBundle());
                }
            }
            AnalyticsTracker.logEvent("w_detail", "detail_click", activity.getCustomizeViewModel().copyBundle());
        } break;

        case 9 : {
            CustomizeLiveActivity activity = (CustomizeLiveActivity) target ;
            int i = CustomizeLiveActivity.PLACEHOLDER_INT;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            // Same flow as case 8: the dialog needs both wallpaper and author, and detail_click is
            // always logged.
            Wallpaper wallpaper = (Wallpaper) activity.getCustomizeViewModel().wallpaperData.d();
            if (wallpaper == null) {
            } else {
                Author author = wallpaper.getAuthor();
                if (author == null) {
                } else {
                    String entrance = activity.getCustomizeViewModel().entrance ;
                    int index = 0;
                    InformationDialogFragment informationDialog = InformationDialogFragment.Companion.newInstance(entrance, index, wallpaper.getKey(), author, activity.getCustomizeViewModel().extraArgs);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    AppUtils.checkNotNullExpression(supportFragmentManager, "supportFragmentManager");
                    String tag = activity.tag ;
                    AppUtils.checkNotNullExpression(tag, "TAG");
                    AnalyticsEvents.showDialogSafely(informationDialog, supportFragmentManager, tag);
                    AnalyticsTracker.logEvent("detail_pop", "show", activity.getCustomizeViewModel().buildReportBundle());
                }
            }
            AnalyticsTracker.logEvent("w_detail", "detail_click", activity.getCustomizeViewModel().buildReportBundle());

        } break;

        case 10 : {
            PhotoDetailFragment fragment = (PhotoDetailFragment) target ;
            int i = PhotoDetailFragment.DEFAULT_INDEX;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            fragment.getViewModel().onActionClick();
        } break;

        case 11 : {
            ReportDialog dialog = (ReportDialog) target ;
            ReportDialog.Companion companion = ReportDialog.Companion;
            AppUtils.checkParameterNotNullArg(dialog, "this$0");
            Callback<Boolean> dismissCheck = ReportDialog.dismissCheck;
            // Dismissal depends on a check shared by the whole class. With no check set, the click
            // never closes the dialog.
            if (dismissCheck != null && dismissCheck.invoke().booleanValue()) {
                AnalyticsEvents.dismissDialogSafely(dialog);
            }
        } break;

        case 12 : {
            InputTextDialog dialog = (InputTextDialog) target ;
            InputTextDialog.Companion companion = InputTextDialog.Companion;
            AppUtils.checkParameterNotNullArg(dialog, "this$0");
            Editable text = dialog.getBinding().editText.getText();
            // An empty or missing editor text gives a null result value, not an empty string.
            Object inputValue = text == null ? null : text.toString();

            ValuePair resultPair = new ValuePair("result_code", inputValue);
            FragmentResultUtils.sendFragmentResult(dialog, "request_code", com.facebook.appevents.o_2.d(resultPair));
            AnalyticsEvents.dismissDialogSafely(dialog);
        } break;

        case 13 : {
            SelectListFragment fragment = (SelectListFragment) target ;
            SelectListFragment.Companion companion = SelectListFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            ValuePair selected = null ;

            int i = 0;
            // Only the first selected item is reported, along with its index. If none is selected,
            // no result is sent, but the dismiss check below still runs.
            for (Object element : fragment.adapter.items) {
                int nextIndex = i + 1;
                // The index can go negative only after int overflow, which is reported as an
                // error.
                if (i < 0) {
                    ViewUtils.throwIndexOverflow();
                    throw null;
                }
                SelectItem selectItem = (SelectItem) element;
                if (selectItem.isSelected()) {
                    selected = new ValuePair(i, selectItem);
                    break;
                }
                i = nextIndex;
            }
            if (selected == null) {

            } else {
                Bundle bundle = new Bundle(2);
                bundle.putInt("result_select_position", ((Number) selected.first).intValue());
                bundle.putParcelable("result_select_item", (Parcelable) selected.second );
                FragmentResultUtils.sendFragmentResult(fragment, "request_select_code", bundle);
            }
            Callback<Boolean> dismissCheck = SelectListFragment.dismissCheck;
            if (dismissCheck != null && dismissCheck.invoke().booleanValue()) {
                AnalyticsEvents.dismissDialogSafely(fragment);
            }
        } break;

        case 14 : {
            ObreVelActivity activity = (ObreVelActivity) target ;
            int i = ObreVelActivity.initialValue;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            activity.finishWithTracking(false);
        } break;

        case 15 : {
            ApplyDiyDialog dialog = (ApplyDiyDialog) target ;
            ApplyDiyDialog.Companion companion = ApplyDiyDialog.Companion;
            AppUtils.checkParameterNotNullArg(dialog, "this$0");
            DiyApplyViewModel viewModel = dialog.getViewModel();
            Context context = dialog.requireContext();
            AppUtils.checkNotNullExpression(context, "requireContext()");

            // The apply event is posted before the wallpaper is set, so observers hear about it
            // even if setting the wallpaper fails.
            viewModel.applyEvent.setValue(new Event(UnitValue.INSTANCE));
            viewModel.setWallpaper(context);
        } break;

        case 16 : {
            DiyBgEditActivity activity = (DiyBgEditActivity) target ;
            int i = DiyBgEditActivity.defaultCode;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            activity.handleElementClick(3);
        } break;

        case 17 : {

            DiyFontFragment fragment = (DiyFontFragment) target ;
            DiyFontFragment.Companion companion = DiyFontFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            AppUtils.checkNotNullExpression(targetView, "it");
            fragment.updateTabSelection(targetView);
        } break;

        case 18 : {
            DiyDetailActivity activity = (DiyDetailActivity) target ;
            DiyDetailActivity.Companion companion = DiyDetailActivity.Companion;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            Boolean published = (Boolean) activity.getViewModel().publishState.d();
            // A publish state that is not loaded yet counts as unpublished.
            boolean isPublished = published == null ? Boolean.FALSE : published;
            // Detail type 1 always takes the first publish path, whatever the state. All three
            // paths run through the same "publish" action check.
            if (activity.detailType == 1) {
                PublishClick publishClick = new PublishClick(activity);
                ActionChecker.check(activity, "publish", CheckMode.DEFAULT, publishClick);
            } else if (isPublished) {
                PublishClickAlt publishClickAlt = new PublishClickAlt(activity);
                ActionChecker.check(activity, "publish", CheckMode.DEFAULT, publishClickAlt);
            } else {
                AnalyticsTracker.logEvent("w_detail", "unpublish_click", null);
                UnpublishDialog unpublishDialog = new UnpublishDialog(activity);
                ActionChecker.check(activity, "publish", CheckMode.DEFAULT, unpublishDialog);
            }
        } break;

        case 19 : {
            DiyParallaxActivity activity = (DiyParallaxActivity) target ;
            int i = DiyParallaxActivity.DEFAULT_INDEX;
            activity.showPower(activity.getViewModel().findPowerForLayer(null));
        } break;

        case 20 : {
            StoryResultActivity activity = (StoryResultActivity) target ;
            StoryResultActivity.Companion companion = StoryResultActivity.Companion;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            Uri imageUri = activity.getImageUri();
            // Sharing to the Instagram story handler happens only once an image uri exists.
            // Without one, the click does nothing.
            if (imageUri == null) {
            } else {

                ShareHelper.shareImageToApp(
                        activity, activity.insStoryLauncher,
                        imageUri,
                        "com.instagram.android",
                        "com.instagram.share.handleractivity.StoryShareHandlerActivity",
                        new StoryResultCallbackG(activity));
            }
        } break;

        case 21 : {
            DiyToolBarView toolBarView = (DiyToolBarView) target ;
            int i = DiyToolBarView.defaultFlag;
            AppUtils.checkParameterNotNullArg(toolBarView, "this$0");
            PreviewStateListener listener = toolBarView.toolBarListener;
            if (listener == null) {
            } else {
                listener.onPreviewClick();
            }
        } break;

        case 22 : {
            ToolBarLayout toolBarLayout = (ToolBarLayout) target ;
            int i = ToolBarLayout.DEFAULT_STATE;
            AppUtils.checkParameterNotNullArg(toolBarLayout, "this$0");
            Activity hostActivity = toolBarLayout.activity;
            // Nothing starts while the layout has no host activity.
            if (hostActivity == null) {
            } else {

                DelayHelper.launch(hostActivity, "icon", null, false, 24);
            }
        } break;

        case 23 : {
            HomeFragment fragment = (HomeFragment) target ;
            HomeFragment.Companion companion = HomeFragment.COMPANION;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            // requireActivity throws if the fragment is no longer attached.
            Context hostContext = fragment.requireActivity();
            Intent intent = new Intent(hostContext, StoryListActivity.class);
            fragment.startActivity(intent);
        } break;

        case 24 : {
            Callback second = (Callback) target ;
            DiyWallpaperHolder.DiyWallpaperCompanion companion = DiyWallpaperHolder.Companion;
            AppUtils.checkParameterNotNullArg(second, "$second");
            second.invoke();
        } break;

        case 25 : {
            MyWallpaperActivity activity = (MyWallpaperActivity) target ;
            int i = MyWallpaperActivity.INITIAL_STATE;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            activity.finish();
        } break;
        case 26 :{
            JalviFenDialogFragment fragment = (JalviFenDialogFragment) target ;
            JalviFenDialogFragment.Companion companion = JalviFenDialogFragment.companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            AnalyticsEvents.dismissDialogSafely(fragment);
        } break;

        case 27 : {
            ChargePackSetAsFragment fragment = (ChargePackSetAsFragment) target ;
            ChargePackSetAsFragment.Companion companion = ChargePackSetAsFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            ChargePackSetAsViewModel viewModel = fragment.getViewModel();
            ChargePackItem chargePackItem = viewModel.chargePack;
            // With no charge pack nothing is applied, but set_as_click is still logged.
            if (chargePackItem == null) {
            } else {
                WallContent wallContent = chargePackItem.getWallContent();
                Application application = viewModel.getApplication();
                AppUtils.checkNotNullExpression(application, "getApplication<Application>()");
                String videoUrl = wallContent.getVideoUrl();
                Parallax parallax = wallContent.getParallax();
                GravityImage gravityImage = wallContent.getGravityImage();
                String imageUrl = wallContent.getImageUrl();
                // Only one setter runs, chosen by priority: parallax, then video, then gravity,
                // then the static image url.
                if (parallax != null) {
                    CoroutineLauncher.launch(
                            ActivityScopeUtils.getLifecycleScope(viewModel),
                            viewModel.exceptionHandler,
                            new SetParallaxWallpaperCoroutine(application, parallax, viewModel, null),
                            2);
                } else if (videoUrl != null) {
                    CoroutineLauncher.launch(
                            ActivityScopeUtils.getLifecycleScope(viewModel),
                            viewModel.exceptionHandler,
                            new SetVideoWallpaperCoroutine(application, videoUrl, viewModel, null),
                            2);
                } else if (gravityImage != null) {
                    CoroutineLauncher.launch(
                            ActivityScopeUtils.getLifecycleScope(viewModel),
                            viewModel.exceptionHandler,
                            new SetGravityWallpaperCoroutine(application, gravityImage, viewModel, null),
                            2);
                } else {
                    CoroutineLauncher.launch(
                            ActivityScopeUtils.getLifecycleScope(viewModel),
                            viewModel.exceptionHandler,
                            new SetSystemWallpaperCoroutine(imageUrl, application, viewModel, null),
                            2);
                }

                // The history is saved for every applied pack, whatever kind of wallpaper was set.
                // Failures here are only logged.
                CoroutineLauncher.launch(
                        ActivityScopeUtils.getLifecycleScope(viewModel),
                        LoggingExceptionHandler.instance,
                        new SaveToHistoryCoroutine(viewModel, chargePackItem, null),
                        2);
            }
            Bundle bundle = new Bundle(fragment.resultCode);
            bundle.putString("reason", "wallpaper");
            AnalyticsTracker.logEvent("charge_pack", "set_as_click", bundle);
        } break;
        case 28 : {
            SubscribeActivity activity = (SubscribeActivity) target ;
            SubscribeActivity.Companion companion = SubscribeActivity.companion;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            activity.finish();
        } break;

        default : {
            CoinsCheckoutFragment fragment = (CoinsCheckoutFragment) target ;
            CoinsCheckoutFragment.Companion companion = CoinsCheckoutFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            AnalyticsEvents.dismissDialogSafely(fragment);
            CoinsCheckoutArgs checkoutArgs = fragment.wallpaper;
            // Missing args or a missing extra bundle fall back to Bundle.EMPTY, so the cancel
            // event is always logged with a bundle.
            Bundle bundle = checkoutArgs == null ? null : checkoutArgs.getExtraBundle();
            if (bundle == null) {
                bundle = Bundle.EMPTY;
            }
            AppUtils.checkNotNullExpression(bundle, "args?.extraBundle ?: Bundle.EMPTY");
            AnalyticsTracker.logEvent("coin_checkout_dialog", "cancel_click", bundle);
        } break;
    } }

    public ClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
