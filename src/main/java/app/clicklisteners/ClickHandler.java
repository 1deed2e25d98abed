/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a
 * target object and an integer action, and onClick switches on the action, casts the target to the
 * type that branch expects, and runs that screen's reaction. The branches fall into a few kinds:
 * posting a fragment result and then dismissing a dialog, starting or finishing an activity,
 * showing a dialog, asking a view model to reload or apply a wallpaper, and logging analytics
 * events. The two final fields are the only state, so one instance behaves the same on every click
 * of the view it is attached to.
 */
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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kk.parallax3d.model.Parallax;
import com.tallatro.wallpaper.data.model.Author;
import com.tallatro.wallpaper.data.model.GravityImage;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.args.CoinMoreReportArgs;
import com.tallatro.wallpaper.data.model.args.CoinsCheckoutArgs;
import com.tallatro.wallpaper.data.model.charge.WallContent;
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem;
import com.tallatro.wallpaper.data.model.couple.CoupleWallpaper;
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper;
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
import app.setas.SaveToHistoryCoroutineKt;
import app.setas.SetGravityWallpaperCoroutineKt;
import app.setas.SetParallaxWallpaperCoroutineKt;
import app.setas.SetSystemWallpaperCoroutineKt;
import app.setas.SetVideoWallpaperCoroutineKt;
import app.coins2.CoinsCheckoutFragment;
import app.live.child.ChargeAnimFragment;
import app.live.child.GravityChildFragment;
import app.coins.CoinManager;
import app.wallpaper.util.LoggingExceptionHandler;
import app.wallpaper.util.ShareHelper;
import kotlin.Pair;
import kotlin.Unit;
import app.coroutine.CoroutineLauncher;
import ui.couple.setas.CoupleWallpaperSetAsFragment;
import ui.couple.setas.CoupleWallpaperSetAsViewModel;
import customize.CustomizeFreeFragment;
import app.dialogs.BatteryPermissionFragment;
import app.dialogs.InputTextDialog;
import app.dialogs.GeneralHintDialog;
import app.dialogs.SelectListFragment;
import app.diy.apply.ApplyDiyDialog;
import app.diy.apply.DiyApplyViewModel;
import app.diy3.PublishClick;
import app.diy3.PublishClickAlt;
import app.diy3.UnpublishDialog;
import app.diy.DiyFontFragment;
import app.mywallpaper.DiyWallpaperHolder;
import app.dorvolin.DoubleRewardCoinFragment;
import kotlin.jvm.functions.Function0;
import app.login.DefaultLoginCallback;
import app.login.LoginGateKt;
import app.analytics.ActivityScopeUtils;
import app.analytics.AnalyticsEvents;
import app.home.HomeFragment;
import app.wallpaper.detail.InformationDialogFragment;
import callback.LuckyCallback;
import app.reward.WatchMoreDialog;
import app.util.AppUtils;
import ui.detail.PhotoDetailFragment;
import jalvifen.JalviFenDialogFragment;
import navigation.OpenSourceKt;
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
        // Branch 0 opens the battery permission dialog over the charge detail screen.
        case 0 : {
            ChargeDetailSingleActivity activity = (ChargeDetailSingleActivity) target ;
            int flags = ChargeDetailSingleActivity.DEFAULT_INDEX;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            // The transaction is built on the activity's support fragment manager, so the dialog
            // belongs to this activity and not to a child fragment.
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            // adds the battery dialog without a container view and commits
            BatteryPermissionFragment dialogFragment = new BatteryPermissionFragment();
            // The "battery" tag lets the fragment manager find this dialog later. No existing
            // fragment with that tag is looked up first, so each click adds a new instance.
            transaction.add(dialogFragment, "battery");
            // commit schedules the transaction rather than running it at once, and it throws if
            // the activity has already saved its state.
            transaction.commit();
        } break;

        // Branch 1 handles the no click on the double coin reward dialog: it logs the refusal with
        // the current balance, then posts the result and closes the dialog.
        case 1 : {
            DoubleRewardCoinFragment fragment = (DoubleRewardCoinFragment) target ;
            DoubleRewardCoinFragment.Companion companion = DoubleRewardCoinFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            // The source is read from the fragment before the null check, so a missing source
            // fails before any event is logged or any result is sent.
            String source = fragment.getSource();
            int type = fragment.getTaskType();
            // The balance is read at click time from the shared coin manager instance and passed
            // into the reward logging below.
            int balance = CoinManager.INSTANCE.getCurrentBalance();
            AppUtils.checkParameterNotNullArg(source, "source");
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            // The task type is logged as text, so a type of 3 becomes "3".
            bundle.putString("type", String.valueOf(type));
            // The return value is discarded here, unlike branch 3, so the event below logs the
            // same bundle object that was passed in.
            ViewUtils.logCoinReward(balance, bundle, 2);
            AnalyticsTracker.logEvent("double_coin_reward_dialog", "no_click", bundle);
            // Result code 0 reports that the reward was declined. The result is sent before the
            // dismiss so the listener still gets it.
            Bundle result = new Bundle();
            result.putInt("double_reward_result_code", 0);
            // The request key must match the key the caller registered its result listener with.
            // The result carries only the code.
            FragmentKt.setFragmentResult(fragment, "double_reward_coin_request", result);
            AnalyticsEvents.dismissDialogSafely(fragment);
        } break;

        case 2 : {
            // Branch 2 closes the award coin dialog and then reports code 1 to its lucky callback.
            AwardCoinDialogFragment fragment = (AwardCoinDialogFragment) target ;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            // The dialog is dismissed first and the listener gets 1 afterwards. With no listener
            // the click only closes the dialog.
            AnalyticsEvents.dismissDialogSafely(fragment);
            LuckyCallback listener = fragment.getListener();
            if (listener == null) {
            } else {
                listener.onLuckyCallback(1);
            }
        } break;

        case 3 : {
            // Branch 3 handles the OK button of the watch more dialog by showing a rewarded ad
            // through the shared ad manager.
            WatchMoreDialog dialog = (WatchMoreDialog) target ;
            WatchMoreDialog.Companion companion = WatchMoreDialog.Companion;
            AppUtils.checkParameterNotNullArg(dialog, "this$0");
            MoreAdCoinsReward adManager = MoreAdCoinsReward.INSTANCE;
            // A ready ad closes the dialog at once with result -1. Otherwise the dialog stays open
            // and shows a spinner while an ad loads.
            if (adManager.isReady()) {
                dialog.setResultCode(-1);
                AnalyticsEvents.dismissDialogSafely(dialog);
            } else {
                View okView = dialog.getBinding().okTV ;
                AppUtils.checkNotNullExpression(okView, "binding.okTV");
                // 4 is View.INVISIBLE, so the OK button keeps its layout space while hidden. 0 is
                // View.VISIBLE.
                okView.setVisibility(4);
                View loadingView = dialog.getBinding().loadingBar ;
                AppUtils.checkNotNullExpression(loadingView, "binding.loadingBar");
                loadingView.setVisibility(0);
                // Marks the dialog as waiting on an ad before the ad manager is asked to show one.
                dialog.setWatchingAd(true);
                // The listener is registered before load starts, so events from this load reach
                // the dialog.
                adManager.addListener(dialog.getAdListener());
                FragmentActivity activity = dialog.requireActivity();
                AppUtils.checkNotNullExpression(activity, "requireActivity()");
                // show needs an Activity. requireActivity throws if the dialog is no longer
                // attached, so a detached dialog fails here instead of showing an ad.
                adManager.show(activity);
            }
            // The OK click is logged in both branches, but only when report args were given.
            CoinMoreReportArgs reportArgs = dialog.getArgs();
            if (reportArgs != null) {
                // Unlike branch 1, the bundle returned by logCoinReward is kept and extended,
                // seeded from the args' total and extra bundle. For example, a count of 2 is
                // logged as "cnt" = "2".
                Bundle bundle = ViewUtils.logCoinReward(reportArgs.getTotal(), reportArgs.getExtraBundle(), 2);
                bundle.putString("source", reportArgs.getSource());
                bundle.putString("type", String.valueOf(reportArgs.getType()));
                bundle.putString("cnt", String.valueOf(reportArgs.getCount()));
                AnalyticsTracker.logEvent("more_coin_reward_dialog", "ok_click", bundle);
            }
        } break;

        case 4 : {
            // Branch 4 applies the couple wallpaper to the lock screen from its set as sheet.
            CoupleWallpaperSetAsFragment fragment = (CoupleWallpaperSetAsFragment) target ;
            CoupleWallpaperSetAsFragment.Companion companion = CoupleWallpaperSetAsFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            CoupleWallpaperSetAsViewModel viewModel = fragment.getViewModel();
            CoupleWallpaper coupleWallpaper = viewModel.getWallpaper();
            // With no wallpaper nothing is applied, yet the set_as_click event is still logged
            // below.
            if (coupleWallpaper == null) {
            } else {
                // The lock screen apply is requested before the history save. Both use the same
                // wallpaper object taken from the view model.
                viewModel.setAsScreenlock(coupleWallpaper);
                viewModel.saveToHistory(coupleWallpaper);
            }
            // Copying the params keeps the "reason" key out of the fragment's own bundle.
            Bundle bundle = new Bundle(fragment.getAnalyticsParams());
            bundle.putString("reason", "lockscreen");
            AnalyticsTracker.logEvent("double", "set_as_click", bundle);
        } break;

        case 5 : {
            // Branch 5 accepts the free customize option and reports it to whoever opened the
            // dialog.
            CustomizeFreeFragment fragment = (CustomizeFreeFragment) target ;
            CustomizeFreeFragment.Companion companion = CustomizeFreeFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            // Result code -1 tells the requester that the free option was accepted.
            Bundle result = com.facebook.appevents.o_2.bundle(new Pair<String, Object>("free_result_code", Integer.valueOf(-1)));
            // "free_request_code" must match the key the caller listens on, or the result is never
            // delivered.
            FragmentKt.setFragmentResult(fragment, "free_request_code", result);
            // The dismiss comes after setFragmentResult, because posting a result needs the
            // fragment's parent fragment manager, and that is only available while the fragment is
            // attached.
            AnalyticsEvents.dismissDialogSafely(fragment);
        } break;

        case 6 : {
            // Branches 6 and 7 both retry by asking their fragment's view model to reload. Nothing
            // is logged and no dialog changes.
            ChargeAnimFragment fragment = (ChargeAnimFragment) target ;
            ChargeAnimFragment.Companion companion = ChargeAnimFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            fragment.getViewModel().reload();
        } break;

        case 7 : {
            GravityChildFragment fragment = (GravityChildFragment) target ;
            GravityChildFragment.Companion companion = GravityChildFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            fragment.getViewModel().reload();
        } break;

        case 8 : {
            // Branch 8 opens the author information dialog from the gravity customize screen.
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
                    // The blocked flag is read from the same view model, so the dialog is built
                    // with the wallpaper's blocked state at the moment of the click.
                    InformationDialogFragment informationDialog = InformationDialogFragment.Companion.newInstance(entrance, index, wallpaper.getKey(), author, activity.getCustomizeViewModel().getWallpaperBlocked());
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    AppUtils.checkNotNullExpression(supportFragmentManager, "supportFragmentManager");
                    String tag = activity.getTag() ;
                    AppUtils.checkNotNullExpression(tag, "TAG");
                    // showDialogSafely uses the activity's TAG as the fragment tag. The not-null
                    // checks before it throw on a null manager or tag instead of passing null on.
                    AnalyticsEvents.showDialogSafely(informationDialog, supportFragmentManager, tag);
                    // copyBundle is called again for each event instead of reusing one bundle
                    // between the two log calls.
                    AnalyticsTracker.logEvent("detail_pop", "show", activity.getCustomizeViewModel().copyBundle());
                }
            }
            AnalyticsTracker.logEvent("w_detail", "detail_click", activity.getCustomizeViewModel().copyBundle());
        } break;

        case 9 : {
            // Branch 9 repeats branch 8 for the live customize screen. If both screens should keep
            // behaving alike, a change to one flow has to be made in the other too.
            CustomizeLiveActivity activity = (CustomizeLiveActivity) target ;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            // Same flow as case 8: the dialog needs both wallpaper and author, and detail_click is
            // always logged.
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

        case 10 : {
            // Branch 10 only asks the photo detail view model to post an ad load. No result,
            // dialog or event is involved.
            PhotoDetailFragment fragment = (PhotoDetailFragment) target ;
            int i = PhotoDetailFragment.DEFAULT_INDEX;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            fragment.getViewModel().postAdLoad();
        } break;

        case 11 : {
            // Branch 11 handles the confirm click of the general hint dialog.
            GeneralHintDialog dialog = (GeneralHintDialog) target ;
            GeneralHintDialog.Companion companion = GeneralHintDialog.Companion;
            AppUtils.checkParameterNotNullArg(dialog, "this$0");
            // confirmCallback is read as a static field of the dialog class, so the check that
            // runs is whatever was last stored there, whichever instance stored it.
            Function0<Boolean> dismissCheck = GeneralHintDialog.confirmCallback;
            // Dismissal depends on a check shared by the whole class. With no check set, the click
            // never closes the dialog.
            if (dismissCheck != null && dismissCheck.invoke().booleanValue()) {
                AnalyticsEvents.dismissDialogSafely(dialog);
            }
        } break;

        case 12 : {
            // Branch 12 returns the text typed into the input dialog and closes it.
            InputTextDialog dialog = (InputTextDialog) target ;
            InputTextDialog.Companion companion = InputTextDialog.Companion;
            AppUtils.checkParameterNotNullArg(dialog, "this$0");
            Editable text = dialog.getBinding().inputField.getText();
            // An empty or missing editor text gives a null result value, not an empty string.
            Object inputValue = text == null ? null : text.toString();

            // The text goes under "result_code" and the bundle is posted under "request_code".
            // Typing abc, for example, sends result_code = "abc".
            Pair<String, Object> resultPair = new Pair<>("result_code", inputValue);
            FragmentKt.setFragmentResult(dialog, "request_code", com.facebook.appevents.o_2.bundle(resultPair));
            AnalyticsEvents.dismissDialogSafely(dialog);
        } break;

        case 13 : {
            // Branch 13 reports the selected entry of a select list sheet and may then close it.
            SelectListFragment fragment = (SelectListFragment) target ;
            SelectListFragment.Companion companion = SelectListFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            Pair<Integer, SelectItem> selected = null ;

            int i = 0;
            // Only the first selected item is reported, along with its index. If none is selected,
            // no result is sent, but the dismiss check below still runs.
            for (Object element : fragment.getAdapter().getItems()) {
                int nextIndex = i + 1;
                // The index can go negative only after int overflow, which is reported as an
                // error.
                if (i < 0) {
                    ViewUtils.throwIndexOverflow();
                    throw null;
                }
                SelectItem selectItem = (SelectItem) element;
                if (selectItem.isSelected()) {
                    // Example: with items A, B and C and only B selected, the pair is (1, B) and
                    // the loop stops, so C is never checked.
                    selected = new Pair<>(i, selectItem);
                    break;
                }
                i = nextIndex;
            }
            if (selected == null) {

            } else {
                Bundle bundle = new Bundle(2);
                bundle.putInt("result_select_position", selected.getFirst().intValue());
                // The item is stored as a Parcelable under "result_select_item". The receiver must
                // read it back with that key and type, next to the int position.
                bundle.putParcelable("result_select_item", (Parcelable) selected.getSecond() );
                FragmentKt.setFragmentResult(fragment, "request_select_code", bundle);
            }
            // The dismiss check comes from the companion getter and not from a field on the
            // instance. With no check set, the sheet stays open after the result is posted.
            Function0<Boolean> dismissCheck = SelectListFragment.Companion.getDismissGate();
            if (dismissCheck != null && dismissCheck.invoke().booleanValue()) {
                AnalyticsEvents.dismissDialogSafely(fragment);
            }
        } break;

        case 14 : {
            // Branch 14 closes ObreVelActivity through finishWithTracking, passing false.
            ObreVelActivity activity = (ObreVelActivity) target ;
            int i = ObreVelActivity.initialValue;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            activity.finishWithTracking(false);
        } break;

        case 15 : {
            ApplyDiyDialog dialog = (ApplyDiyDialog) target ;
            ApplyDiyDialog.Companion companion = ApplyDiyDialog.Companion;
            AppUtils.checkParameterNotNullArg(dialog, "this$0");
            // Branch 15 asks the apply view model to set the DIY wallpaper. The context comes from
            // requireContext, which throws if the dialog has detached.
            DiyApplyViewModel viewModel = dialog.getViewModel();
            Context context = dialog.requireContext();
            AppUtils.checkNotNullExpression(context, "requireContext()");

            viewModel.setWallpaper(context);
        } break;

        case 16 : {
            // Branch 16 forwards the fixed element code 3 to the background edit activity's
            // handleElementClick.
            DiyBgEditActivity activity = (DiyBgEditActivity) target ;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            activity.handleElementClick(3);
        } break;

        case 17 : {

            // Branch 17 is the only branch that uses the clicked view. The font fragment updates
            // its tab selection for the view that was tapped, so the same handler can be attached
            // to several tabs.
            DiyFontFragment fragment = (DiyFontFragment) target ;
            DiyFontFragment.Companion companion = DiyFontFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            AppUtils.checkNotNullExpression(targetView, "it");
            fragment.updateTabSelection(targetView);
        } break;

        case 18 : {
            // Branch 18 picks what the publish button does on the DIY detail screen, from the
            // detail type and the current publish state.
            DiyDetailActivity activity = (DiyDetailActivity) target ;
            DiyDetailActivity.Companion companion = DiyDetailActivity.Companion;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            DiyWallpaper diyWallpaper = activity.getViewModel().getDiyWallpaper();
            // A missing wallpaper gives a null state here instead of throwing.
            Boolean published = diyWallpaper == null ? null : diyWallpaper.isPublished();
            // A publish state that is not loaded yet counts as unpublished.
            boolean isPublished = published == null ? Boolean.FALSE : published;
            // Detail type 1 always takes the first publish path, whatever the state. All three
            // paths run through the same "publish" action check.
            if (activity.getDetailType() == 1) {
                PublishClick publishClick = new PublishClick(activity);
                // checkLogin is given the action name, the default login callback and the click
                // object to run. Whether and when that object runs is decided inside checkLogin.
                LoginGateKt.checkLogin(activity, "publish", DefaultLoginCallback.INSTANCE, publishClick);
            } else if (isPublished) {
                PublishClickAlt publishClickAlt = new PublishClickAlt(activity);
                LoginGateKt.checkLogin(activity, "publish", DefaultLoginCallback.INSTANCE, publishClickAlt);
            } else {
                // The unpublish click event is logged before the login check, so it is recorded
                // even if the login step never lets the dialog open.
                AnalyticsTracker.logEvent("w_detail", "unpublish_click", null);
                UnpublishDialog unpublishDialog = new UnpublishDialog(activity);
                LoginGateKt.checkLogin(activity, "publish", DefaultLoginCallback.INSTANCE, unpublishDialog);
            }
        } break;

        case 19 : {
            // Branch 19 has no not-null check on the target. A null target fails with a
            // NullPointerException at getViewModel.
            DiyParallaxActivity activity = (DiyParallaxActivity) target ;
            int i = DiyParallaxActivity.DEFAULT_INDEX;
            // findPowerForLayer is called with null, and the power it returns is shown on the
            // parallax screen.
            activity.showPower(activity.getViewModel().findPowerForLayer(null));
        } break;

        case 20 : {
            StoryResultActivity activity = (StoryResultActivity) target ;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            // Branch 20 shares the rendered story image to a specific app's story handler.
            Uri imageUri = activity.getImageUri();
            // Sharing to the Instagram story handler happens only once an image uri exists.
            // Without one, the click does nothing.
            if (imageUri == null) {
            } else {

                // shareImageToApp gets the activity, the activity's result launcher, the image
                // uri, and a package and activity class that name the target handler. The lambda
                // passes the returned result code to onInsStoryShareResult and returns Unit, as a
                // Kotlin function type requires.
                ShareHelper.INSTANCE.shareImageToApp(
                        activity, activity.getInsStoryLauncher(),
                        imageUri,
                        "com.instagram.android",
                        "com.instagram.share.handleractivity.StoryShareHandlerActivity",
                        resultCode -> {
                            activity.onInsStoryShareResult(resultCode);
                            return Unit.INSTANCE;
                        });
            }
        } break;

        case 21 : {
            // Branch 21 tells the DIY tool bar's listener to show the preview content. With no
            // listener set, the click is ignored.
            DiyToolBarView toolBarView = (DiyToolBarView) target ;
            AppUtils.checkParameterNotNullArg(toolBarView, "this$0");
            PreviewStateListener listener = toolBarView.getToolBarListener();
            if (listener == null) {
            } else {
                listener.showPreviewContent();
            }
        } break;

        case 22 : {
            // Branch 22 opens a source from the main tool bar's icon.
            ToolBarLayout toolBarLayout = (ToolBarLayout) target ;
            int i = ToolBarLayout.DEFAULT_STATE;
            AppUtils.checkParameterNotNullArg(toolBarLayout, "this$0");
            Activity hostActivity = toolBarLayout.getActivity();
            // Nothing starts while the layout has no host activity.
            if (hostActivity == null) {
            } else {

                // openSource is called with the source "icon" and no third argument.
                OpenSourceKt.openSource(hostActivity, "icon", null);
            }
        } break;

        case 23 : {
            // Branch 23 opens the story list screen from the home fragment.
            HomeFragment fragment = (HomeFragment) target ;
            HomeFragment.Companion companion = HomeFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            // requireActivity throws if the fragment is no longer attached.
            Context hostContext = fragment.requireActivity();
            Intent intent = new Intent(hostContext, StoryListActivity.class);
            // The explicit intent carries no extras and is started through the fragment.
            fragment.startActivity(intent);
        } break;

        case 24 : {
            // Here the target is the callback itself. The clicked view is ignored and the
            // callback's return value is discarded.
            Function0 second = (Function0) target ;
            DiyWallpaperHolder.Companion companion = DiyWallpaperHolder.Companion;
            AppUtils.checkParameterNotNullArg(second, "$second");
            second.invoke();
        } break;

        case 25 : {
            // Branch 25 finishes the my wallpaper screen, and branch 28 does the same for the
            // subscribe screen. Neither logs anything.
            MyWallpaperActivity activity = (MyWallpaperActivity) target ;
            int i = MyWallpaperActivity.INITIAL_STATE;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            activity.finish();
        } break;
        case 26 :{
            // Branch 26 only dismisses JalviFenDialogFragment. No result is posted and no event is
            // logged.
            JalviFenDialogFragment fragment = (JalviFenDialogFragment) target ;
            JalviFenDialogFragment.Companion companion = JalviFenDialogFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            AnalyticsEvents.dismissDialogSafely(fragment);
        } break;

        case 27 : {
            // Branch 27 applies the selected charge pack as wallpaper, saves it to history and
            // logs the click.
            ChargePackSetAsFragment fragment = (ChargePackSetAsFragment) target ;
            ChargePackSetAsFragment.Companion companion = ChargePackSetAsFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            ChargePackSetAsViewModel viewModel = fragment.getViewModel();
            ChargePackItem chargePackItem = viewModel.getChargePack();
            // With no charge pack nothing is applied, but set_as_click is still logged.
            if (chargePackItem == null) {
            } else {
                WallContent wallContent = chargePackItem.getWallContent();
                // Every setter below receives the view model's Application as its context.
                Application application = viewModel.getApplication();
                AppUtils.checkNotNullExpression(application, "getApplication<Application>()");
                String videoUrl = wallContent.getVideoUrl();
                Parallax parallax = wallContent.getParallax();
                GravityImage gravityImage = wallContent.getGravityImage();
                String imageUrl = wallContent.getImageUrl();
                // Only one setter runs, chosen by priority: parallax, then video, then gravity,
                // then the static image url.
                if (parallax != null) {
                    // Example of the priority: a pack with both a video url and a parallax takes
                    // this parallax branch, and only a pack with none of parallax, video and
                    // gravity reaches the image url. Each setter runs in the view model's
                    // lifecycle scope with the view model's exception handler.
                    CoroutineLauncher.launch(
                            ActivityScopeUtils.getLifecycleScope(viewModel),
                            viewModel.getExceptionHandler(),
                            (scope, continuation) -> SetParallaxWallpaperCoroutineKt.setParallaxWallpaper(viewModel, application, parallax, continuation),
                            2);
                } else if (videoUrl != null) {
                    CoroutineLauncher.launch(
                            ActivityScopeUtils.getLifecycleScope(viewModel),
                            viewModel.getExceptionHandler(),
                            (scope, continuation) -> SetVideoWallpaperCoroutineKt.setVideoWallpaperCoroutine(application, videoUrl, viewModel, continuation),
                            2);
                } else if (gravityImage != null) {
                    CoroutineLauncher.launch(
                            ActivityScopeUtils.getLifecycleScope(viewModel),
                            viewModel.getExceptionHandler(),
                            (scope, continuation) -> SetGravityWallpaperCoroutineKt.setGravityWallpaper(viewModel, application, gravityImage, continuation),
                            2);
                } else {
                    // This fallback passes imageUrl on to the system wallpaper setter without
                    // checking it first.
                    CoroutineLauncher.launch(
                            ActivityScopeUtils.getLifecycleScope(viewModel),
                            viewModel.getExceptionHandler(),
                            (scope, continuation) -> SetSystemWallpaperCoroutineKt.setSystemWallpaperCoroutine(imageUrl, application, viewModel, continuation),
                            2);
                }

                // The history is saved for every applied pack, whatever kind of wallpaper was set.
                // Failures here are only logged.
                CoroutineLauncher.launch(
                        ActivityScopeUtils.getLifecycleScope(viewModel),
                        LoggingExceptionHandler.Companion.getInstance(),
                        (scope, continuation) -> SaveToHistoryCoroutineKt.saveToHistory(viewModel, chargePackItem, continuation),
                        2);
            }
            // The args bundle is copied before "reason" is added, following the same pattern as
            // branch 4.
            Bundle bundle = new Bundle(fragment.getArgs());
            bundle.putString("reason", "wallpaper");
            AnalyticsTracker.logEvent("charge_pack", "set_as_click", bundle);
        } break;
        case 28 : {
            SubscribeActivity activity = (SubscribeActivity) target ;
            SubscribeActivity.Companion companion = SubscribeActivity.Companion;
            AppUtils.checkParameterNotNullArg(activity, "this$0");
            activity.finish();
        } break;

        default : {
            // Any action not matched above, including negative values, lands here and casts the
            // target to CoinsCheckoutFragment.
            CoinsCheckoutFragment fragment = (CoinsCheckoutFragment) target ;
            CoinsCheckoutFragment.Companion companion = CoinsCheckoutFragment.Companion;
            AppUtils.checkParameterNotNullArg(fragment, "this$0");
            AnalyticsEvents.dismissDialogSafely(fragment);
            // The args are read from the fragment's public field after the dismiss request.
            CoinsCheckoutArgs checkoutArgs = fragment.args;
            // Missing args or a missing extra bundle fall back to Bundle.EMPTY, so the cancel
            // event is always logged with a bundle.
            Bundle bundle = checkoutArgs == null ? null : checkoutArgs.getExtraBundle();
            if (bundle == null) {
                bundle = Bundle.EMPTY;
            }
            // This check cannot fail, because the fallback above has already replaced a null
            // bundle with Bundle.EMPTY.
            AppUtils.checkNotNullExpression(bundle, "args?.extraBundle ?: Bundle.EMPTY");
            AnalyticsTracker.logEvent("coin_checkout_dialog", "cancel_click", bundle);
        } break;
    } }

    /**
     * The arguments are stored as given. The parameter order, target before action, is the reverse
     * of the field order, so callers must pass them in that order.
     */
    public ClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
