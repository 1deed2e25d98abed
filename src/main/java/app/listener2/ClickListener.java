/*
 * Routes View clicks for many screens through one listener: onClick switches on kind, casts target
 * to the type that kind expects, passes it to AppUtils.checkNotNullParameter, and runs that
 * screen's click action. Each of kinds 1 to 28 has its own branch, and every other value goes to
 * the default branch, which expects a PushWallpaperDialog. Handlers forward to the target's view
 * model, callback or launcher, start or finish activities, close dialogs through
 * AnalyticsEvents.dismissDialogSafely, and log events through AnalyticsTracker. The listener keeps
 * no state beyond its two final fields, so one instance can serve any number of clicks.
 */
package app.listener2;

import app.coins2.CoinsCheckoutFragment;
import app.coins2.CoinsNotEnoughFragment;
import app.coins.CoinManager;
import app.coroutine.CoroutineLauncher;
import kotlin.Pair;
import kotlin.Unit;
import app.ui.diy.PreviewStateListener;
import app.util2.SpUtils;
import app.util.AppUtils;
import app.analytics.AnalyticsEvents;
import app.telemetry.AnalyticsTracker;
import app.memory.MemoryCache;
import app.push.PushWallpaperDialog;
import ui.viewmodel.SingleEvent;
import app.wallpaper.util.AppExtensionsKtKt;
import app.wallpaper.util.ShareHelper;
import app.story2.StoryResultTikTokShare;
import app.dispatch.ViewUtils;
import app.binding.DiyPublishBinding;
import app.clicklisteners.UnlockDelayCoroutine;
import app.clicklisteners.UnlockDialogFragment;
import app.dialogs.BatteryPermissionFragment;
import app.dialogs.InstructionsDialog;
import app.setas.ChargePackSetAsFragment2;
import app.setas.SetAsFragment;
import app.setas.ToggleListener;
import app.setas.WallpaperSetAsViewModel;
import dialog.NewUserRewardDialog;
import dialog.RewardViewModel;
import profiletag.BirthdayDialogFragment;
import unlock.dialog.ui.DiyUnlockDialogFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.facebook.appevents.o_2;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.args.CoinsCheckoutArgs;
import com.tallatro.wallpaper.data.model.args.CoinsNotEnoughArgs;
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity;
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity;
import com.tallatro.wallpaper.ui.coins.lucky.LuckySpinLayout;
import com.tallatro.wallpaper.ui.common.InputTextActivity;
import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity;
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity;
import com.tallatro.wallpaper.ui.diy.complete.DiyCompleteActivity;
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity;
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity;
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity;
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity;
import com.tallatro.wallpaper.ui.diy.story.StoryResultActivity;
import com.tallatro.wallpaper.ui.diy.utils.DiyGetImageBridge;
import com.tallatro.wallpaper.ui.diy.views.DiyToolBarView;
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity;
import com.tallatro.wallpaper.ui.user.blacked.BlockedActivity;
import com.tallatro.wallpaper.ui.user.profile.ProfileScopeView;
import com.tallatro.wallpaper.ui.views.ActionTextStateView;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import navigation.WallpaperNavigationKt;
import ui.detail.VideoDetailFragment;

//点击监听事件
public final class ClickListener implements View.OnClickListener {
    // Selects which click handler runs; target is the object the handler acts on.
    public final int kind;
    public final Object target;

    /**
     * Nothing here ties kind to the type of target; a mismatch shows up only when the view is
     * clicked, as a ClassCastException from that branch's cast.
     */
    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each branch ends in return or throw, so no case falls through into the next; any kind
        // other than 1 to 28, including 0 or a negative value, lands in default.
        switch (this.kind) {
            case 1:
                ChargeDetailActivity chargeDetailActivity = (ChargeDetailActivity) this.target;
                AppUtils.checkNotNullParameter(chargeDetailActivity, "this$0");
                FragmentManager fragmentManager = chargeDetailActivity.getSupportFragmentManager();
                // The battery fragment is added without a container under the tag battery, and
                // commit() only schedules the transaction, so requestUnlock below is called right
                // away rather than after the fragment is attached.
                fragmentManager.beginTransaction().add(new BatteryPermissionFragment(), "battery").commit();
                chargeDetailActivity.getChargeDetailViewModel().requestUnlock();
                return;
            case 2:
                ChargeDetailSingleActivity chargeDetailSingleActivity = (ChargeDetailSingleActivity) this.target;
                int singleDefaultIndex = ChargeDetailSingleActivity.DEFAULT_INDEX;
                AppUtils.checkNotNullParameter(chargeDetailSingleActivity, "this$0");
                // Unlike kind 1, this screen only asks its view model to unlock; no battery
                // fragment is added.
                chargeDetailSingleActivity.getViewModel().requestUnlock();
                return;
            case 3:
                UnlockDialogFragment unlockDialog = (UnlockDialogFragment) this.target;
                AppUtils.checkNotNullParameter(unlockDialog, "this$0");
                // onUnlock hears about the click before the balance check, whether or not the
                // unlock can go ahead.
                Function0<Unit> onUnlock = unlockDialog.getOnUnlock();
                if (onUnlock != null) {
                    onUnlock.invoke();
                }
                // The check uses >=, so a balance equal to the price unlocks: with 120 coins and a
                // price of 120 the coroutine path runs, with 119 the not-enough path runs.
                if (CoinManager.INSTANCE.getCurrentBalance() >= unlockDialog.getCoins()) {
                    // UnlockDelayCoroutine runs in the dialog's lifecycleScope, so it is cancelled
                    // if the dialog is destroyed first; the dialog is not dismissed on this path.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(unlockDialog), null, new UnlockDelayCoroutine(unlockDialog, null), 3);
                } else {
                    UnlockDialogFragment.VipUnlockListener notEnoughListener = unlockDialog.getListener();
                    if (notEnoughListener != null) {
                        notEnoughListener.onAdRequest();
                    }
                    // Dismissed only on the not-enough path, after onAdRequest (get more coins).
                    AnalyticsEvents.dismissDialogSafely(unlockDialog);
                }
                return;
            case 4:
                CoinsViewLayout coinsViewLayout = (CoinsViewLayout) this.target;
                int defaultBalance = CoinsViewLayout.DEFAULT_BALANCE;
                AppUtils.checkNotNullParameter(coinsViewLayout, "this$0");
                // The layout only forwards the tap; with no coinLayoutClick set, the click does
                // nothing.
                Function0<Unit> function0 = coinsViewLayout.getCoinLayoutClick();
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            case 5:
                NewUserRewardDialog rewardDialog = (NewUserRewardDialog) this.target;
                NewUserRewardDialog.Companion companion_2 = NewUserRewardDialog.Companion;
                AppUtils.checkNotNullParameter(rewardDialog, "this$0");
                RewardViewModel rewardViewModel = rewardDialog.getViewModel();
                Boolean claimed = rewardViewModel.getFakeCoinsVisible().getValue();
                // A null LiveData value counts as false. fakeCoinsVisible is set to true before
                // claim(), so it also acts as the guard that makes a second click skip the claim,
                // the stored flag and the log.
                if (!(claimed == null ? Boolean.FALSE : claimed)) {
                    rewardViewModel.getFakeCoinsVisible().setValue(true);
                    rewardViewModel.claim();
                    SpUtils.INSTANCE.putBoolean("coin_new_user_reward_claimed", true);
                    // The balance logged is whatever CoinManager reports right after claim()
                    // returns, sent with the fixed amount 500 and the view model's source.
                    AnalyticsEvents.logCoinTaskClick(rewardViewModel.getSource(), 500, CoinManager.INSTANCE.getCurrentBalance(), null);
                }
                return;
            case 6:
                LuckyActivity luckyActivity = (LuckyActivity) this.target;
                AppUtils.checkNotNullParameter(luckyActivity, "this$0");
                luckyActivity.finish();
                return;
            case 7:
                LuckySpinLayout spinLayout = (LuckySpinLayout) this.target;
                int spinState = LuckySpinLayout.DEFAULT_STATE;
                AppUtils.checkNotNullParameter(spinLayout, "this$0");
                Function1 function1 = spinLayout.onSpinResult;
                if (function1 != null) {
                    // spinResult is read at click time, so the callback receives the result held
                    // when the tap happens; nothing runs while onSpinResult is null.
                    function1.invoke(spinLayout.spinResult);
                }
                return;
            case 8:
                CoupleWallpaperDetailActivity coupleDetailActivity = (CoupleWallpaperDetailActivity) this.target;
                int coupleDefaultCode = CoupleWallpaperDetailActivity.DEFAULT_CODE;
                AppUtils.checkNotNullParameter(coupleDetailActivity, "this$0");
                coupleDetailActivity.finish();
                return;
            case 9:
                WallpaperDetailActivity detailActivity = (WallpaperDetailActivity) this.target;
                AppUtils.checkNotNullParameter(detailActivity, "this$0");
                detailActivity.openPuzzle(1, false);
                return;
            case 10:
                VideoDetailFragment videoFragment = (VideoDetailFragment) this.target;
                int videoDefaultIndex = VideoDetailFragment.DEFAULT_INDEX;
                AppUtils.checkNotNullParameter(videoFragment, "this$0");
                videoFragment.getViewModel().postRefresh();
                return;
            case 11:
                InstructionsDialog instructionsDialog = (InstructionsDialog) this.target;
                AppUtils.checkNotNullParameter(instructionsDialog, "this$0");
                // clickCallback is read from the InstructionsDialog class, not from this dialog,
                // so one callback is shared by every instance. The dialog closes only when that
                // callback exists and returns true; if it is null or returns false, the dialog
                // stays open.
                Function0<Boolean> function02 = InstructionsDialog.clickCallback;
                boolean shouldDismiss = false;
                if (function02 != null && function02.invoke().booleanValue()) {
                    shouldDismiss = true;
                }
                if (shouldDismiss) {
                    AnalyticsEvents.dismissDialogSafely(instructionsDialog);
                    return;
                }
                return;
            case 12:
                // Any DialogFragment fits kind 12; the cast asks for nothing more specific before
                // dismissing.
                DialogFragment reminderDialog = (DialogFragment) this.target;
                AppUtils.checkNotNullParameter(reminderDialog, "this$0");
                AnalyticsEvents.dismissDialogSafely(reminderDialog);
                return;
            case 13:
                DiyUnlockDialogFragment diyUnlockDialog = (DiyUnlockDialogFragment) this.target;
                AppUtils.checkNotNullParameter(diyUnlockDialog, "this$0");
                AnalyticsEvents.dismissDialogSafely(diyUnlockDialog);
                return;
            case 14:
                DiyCompleteActivity completeActivity = (DiyCompleteActivity) this.target;
                int completeDefaultCode = DiyCompleteActivity.defaultCode;
                AppUtils.checkNotNullParameter(completeActivity, "this$0");
                // openMyWallpaper runs first. The back click is then logged with logParams, which must
                // be non-null.
                completeActivity.openMyWallpaper();
                Bundle extraBundle_7 = completeActivity.getLogParams();
                AppUtils.checkNotNullParameter(extraBundle_7, "extra");
                AnalyticsTracker.logEvent("diy_result", "back_click", extraBundle_7);
                return;
            case 15:
                DiyDetailActivity diyDetailActivity = (DiyDetailActivity) this.target;
                DiyDetailActivity.Companion companion_6 = DiyDetailActivity.Companion;
                AppUtils.checkNotNullParameter(diyDetailActivity, "this$0");
                // Only a screen opened with source story sends the user on to MyWallpaperActivity
                // with the Diy tab selected; finish() runs for every source, so the detail screen
                // always closes.
                if (AppUtils.areEqual(diyDetailActivity.getSource(), "story")) {
                    Intent intent_2 = new Intent(diyDetailActivity, MyWallpaperActivity.class);
                    intent_2.putExtra("source", "story");
                    intent_2.putExtra("my_wallpaper_select", "Diy");
                    diyDetailActivity.startActivity(intent_2);
                }
                diyDetailActivity.finish();
                return;
            case 16:
                DiyGravityActivity gravityActivity = (DiyGravityActivity) this.target;
                int gravitySentinel = DiyGravityActivity.sentinel;
                AppUtils.checkNotNullParameter(gravityActivity, "this$0");
                DiyGetImageBridge diyGetImageBridge = gravityActivity.getImageBridge;
                // getImageBridge must be set before this click; when it is null the code calls
                // throwUninitializedPropertyAccessException and then throw null, so the click ends
                // in an exception and nothing is logged.
                if (diyGetImageBridge != null) {
                    diyGetImageBridge.pickImage();
                    // The event is logged only after pickImage() has been called, with the
                    // screen's source and the fixed type elements.
                    Pair[] params = new Pair[2];
                    params[0] = new Pair("source", gravityActivity.getSource());
                    params[1] = new Pair("type", "elements");
                    AnalyticsTracker.logEvent("diy_layer_edit", "elements_click", o_2.bundle(params));
                    return;
                }
                AppUtils.throwUninitializedPropertyAccessException("getImageBridge");
                throw null;
            case 17:
                DiyPreviewActivity previewActivity = (DiyPreviewActivity) this.target;
                int previewDefaultIndex = DiyPreviewActivity.DEFAULT_INDEX;
                AppUtils.checkNotNullParameter(previewActivity, "this$0");
                // The event params are fetched and logged before finish(), while the activity is
                // still running.
                Bundle extraBundle_17 = previewActivity.getEventParams();
                AppUtils.checkNotNullParameter(extraBundle_17, "extra");
                AnalyticsTracker.logEvent("diy_preview", "back_click", extraBundle_17);
                previewActivity.finish();
                return;
            case 18:
                DiyPublishActivity publishActivity = (DiyPublishActivity) this.target;
                int publishDefaultIndex = DiyPublishActivity.DEFAULT_INDEX;
                AppUtils.checkNotNullParameter(publishActivity, "this$0");
                DiyPublishBinding binding = (DiyPublishBinding) publishActivity.getViewBinding();
                CharSequence text = binding.tvWallpaperTitle.getText();
                // A null title text becomes an empty string, so the input screen always gets a
                // String for input_content.
                String title = text == null ? "" : text.toString();
                if (title == null) {
                    title = "";
                }
                // The title goes through setInputText and is read back with getInputText, so
                // input_content carries what the activity stores, not only the raw view text.
                publishActivity.setInputText(title);
                String string = publishActivity.getString(R.string.diy_publish_input_title);
                AppUtils.checkNotNullExpressionValue(string, "getString(R.string.diy_publish_input_title)");
                String str = publishActivity.getInputText();
                AppUtils.checkNotNullParameter(str, "text");
                // defaultExtras is a static Bundle on InputTextActivity; the keys written here
                // land in that same object, so later readers of it see them, instead of going into
                // a fresh Bundle.
                Bundle extra = InputTextActivity.defaultExtras;
                extra.putString("title_text", string);
                extra.putString("input_content", str);
                String string_2 = publishActivity.getString(R.string.diy_publish_title_hint);
                AppUtils.checkNotNullExpressionValue(string_2, "getString(R.string.diy_publish_title_hint)");
                extra.putString("input_hint", string_2);
                extra.putInt("input_indicator", 30);
                Intent intent_3 = new Intent(publishActivity, InputTextActivity.class);
                intent_3.putExtra("extra_bundle", extra);
                // The whole bundle travels under extra_bundle, and the intent is started through
                // tryLaunch with the activity's inputLauncher rather than startActivity.
                AppExtensionsKtKt.tryLaunch(publishActivity.getInputLauncher(), intent_3);
                return;
            case 19:
                StoryResultActivity storyActivity = (StoryResultActivity) this.target;
                AppUtils.checkNotNullParameter(storyActivity, "this$0");
                Uri uri = storyActivity.getImageUri();
                // With no image Uri the click does nothing, and no share event is logged.
                if (uri != null) {
                    // shareImageToApp gets the launcher, the image Uri, a fixed target package and
                    // activity name, and a StoryResultTikTokShare built from the same activity and
                    // Uri.
                    ShareHelper.INSTANCE.shareImageToApp(storyActivity, storyActivity.getInsStoryLauncher(), uri, "com.zhiliaoapp.musically", "com.ss.android.ugc.aweme.share.SystemShareActivity", new StoryResultTikTokShare(storyActivity, uri));
                    AnalyticsTracker.logEvent("story_result", "share_click", null);
                    return;
                }
                return;
            case 20:
                DiyToolBarView toolBarView = (DiyToolBarView) this.target;
                AppUtils.checkNotNullParameter(toolBarView, "this$0");
                PreviewStateListener previewStateListener = toolBarView.getToolBarListener();
                // While no toolbar listener is set, the click does nothing.
                if (previewStateListener != null) {
                    previewStateListener.showLoadingIndicator();
                    return;
                }
                return;
            case 21:
                ChargePackSetAsFragment2 chargePackFragment = (ChargePackSetAsFragment2) this.target;
                ChargePackSetAsFragment2.Companion companion_11 = ChargePackSetAsFragment2.Companion;
                AppUtils.checkNotNullParameter(chargePackFragment, "this$0");
                // requireActivity() throws if the fragment is not attached to an activity, so this
                // branch needs a fragment that is still attached.
                FragmentActivity chargePackActivity = chargePackFragment.requireActivity();
                AppUtils.checkNotNullExpressionValue(chargePackActivity, "requireActivity()");
                // ToggleListener wraps this fragment and is handed to
                // PermissionUtils.requestPermission together with the host activity.
                PermissionUtils.INSTANCE.requestPermission(chargePackActivity, new ToggleListener(chargePackFragment));
                return;
            case 22:
                SetAsFragment setAsFragment = (SetAsFragment) this.target;
                AppUtils.checkNotNullParameter(setAsFragment, "this$0");
                WallpaperSetAsViewModel wallpaperSetAsViewModel = setAsFragment.getViewModel();
                Context requireContext = setAsFragment.requireContext();
                AppUtils.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The cancel event, wrapped in a SingleEvent, is set before setWallpaper is
                // called, and setWallpaper gets the fragment's context from requireContext().
                wallpaperSetAsViewModel.getCancelEvents().setValue(new SingleEvent(Unit.INSTANCE));
                wallpaperSetAsViewModel.setWallpaper(requireContext);
                return;
            case 23:
                CoinsCheckoutFragment checkoutFragment = (CoinsCheckoutFragment) this.target;
                CoinsCheckoutFragment.Companion companion_12 = CoinsCheckoutFragment.Companion;
                AppUtils.checkNotNullParameter(checkoutFragment, "this$0");
                TextView textView = checkoutFragment.getBinding().statusText;
                AppUtils.checkNotNullExpressionValue(textView, "binding.okTV");
                // The status text is hidden and the progress bar shown before onDismiss runs and
                // before the event is logged.
                ViewUtils.hide(textView);
                ProgressBar progressBar = checkoutFragment.getBinding().progressBar;
                AppUtils.checkNotNullExpressionValue(progressBar, "binding.loadingBar");
                ViewUtils.show(progressBar);
                Function0<Unit> function03 = checkoutFragment.onDismiss;
                if (function03 != null) {
                    function03.invoke();
                }
                CoinsCheckoutArgs args_3 = checkoutFragment.args;
                // A null args and a null extraBundle both fall back to Bundle.EMPTY, so logEvent
                // never gets null here.
                Bundle extraBundle_23 = args_3 == null ? null : args_3.getExtraBundle();
                if (extraBundle_23 == null) {
                    extraBundle_23 = Bundle.EMPTY;
                }
                AppUtils.checkNotNullExpressionValue(extraBundle_23, "args?.extraBundle ?: Bundle.EMPTY");
                AnalyticsTracker.logEvent("coin_checkout_dialog", "ok_click", extraBundle_23);
                return;
            case 24:
                CoinsNotEnoughFragment notEnoughFragment = (CoinsNotEnoughFragment) this.target;
                CoinsNotEnoughFragment.Companion companion_13 = CoinsNotEnoughFragment.Companion;
                AppUtils.checkNotNullParameter(notEnoughFragment, "this$0");
                FragmentActivity requireActivity = notEnoughFragment.requireActivity();
                AppUtils.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                CoinsNotEnoughArgs coinsNotEnoughArgs = notEnoughFragment.args;
                // launchUnlock gets the raw extraBundle, which may be null, while the log call
                // below puts Bundle.EMPTY in place of null.
                WallpaperNavigationKt.launchUnlock(requireActivity, "unlock", coinsNotEnoughArgs == null ? null : coinsNotEnoughArgs.getExtraBundle(), true);
                CoinsNotEnoughArgs args_4 = notEnoughFragment.args;
                Bundle extraBundle_24 = args_4 == null ? null : args_4.getExtraBundle();
                if (extraBundle_24 == null) {
                    extraBundle_24 = Bundle.EMPTY;
                }
                AppUtils.checkNotNullExpressionValue(extraBundle_24, "args?.extraBundle ?: Bundle.EMPTY");
                AnalyticsTracker.logEvent("coin_not_enough_dialog", "get_more_click", extraBundle_24);
                return;
            case 25:
                BlockedActivity blockedActivity = (BlockedActivity) this.target;
                AppUtils.checkNotNullParameter(blockedActivity, "this$0");
                blockedActivity.finish();
                return;
            case 26:
                ProfileScopeView scopeView = (ProfileScopeView) this.target;
                int defaultScope = ProfileScopeView.DEFAULT_SCOPE;
                AppUtils.checkNotNullParameter(scopeView, "this$0");
                scopeView.setScopeType(1);
                return;
            case 27:
                BirthdayDialogFragment birthdayDialog = (BirthdayDialogFragment) this.target;
                BirthdayDialogFragment.Companion companion_14 = BirthdayDialogFragment.Companion;
                AppUtils.checkNotNullParameter(birthdayDialog, "this$0");
                // Only a String from hourWheel and an Integer from minuteWheel are used; anything
                // else, null included, becomes an empty string.
                Object selectedItemData = birthdayDialog.getBinding().hourWheel.getSelectedItemData();
                if (!(selectedItemData instanceof String)) {
                    selectedItemData = null;
                }
                String selectedText = (String) selectedItemData;
                Object selectedItemData2 = birthdayDialog.getBinding().minuteWheel.getSelectedItemData();
                if (!(selectedItemData2 instanceof Integer)) {
                    selectedItemData2 = null;
                }
                Integer selectedNumber = (Integer) selectedItemData2;
                String numberText = selectedNumber == null ? null : selectedNumber.toString();
                if (selectedText == null) {
                    selectedText = "";
                }
                if (numberText == null) {
                    numberText = "";
                }
                StringBuilder builder = new StringBuilder();
                builder.append(selectedText);
                builder.append("/");
                builder.append(numberText);
                // Example: hour 09 and minute 30 give 09/30; when neither wheel holds a usable
                // item the result is a lone slash.
                String chooseText = builder.toString();
                Bundle resultBundle = new Bundle();
                resultBundle.putString("result_choose_text", chooseText);
                // The text is sent under result_choose_text with request key request_choose_code
                // before the dialog is dismissed.
                AppUtils.sendFragmentResult(birthdayDialog, "request_choose_code", resultBundle);
                AnalyticsEvents.dismissDialogSafely(birthdayDialog);
                return;
            case 28:
                ActionTextStateView stateView = (ActionTextStateView) this.target;
                AppUtils.checkNotNullParameter(stateView, "this$0");
                Function1 function12 = stateView.getOnButtonClickListener();
                if (function12 != null) {
                    // Passes the state at the moment of the click. While onButtonClickListener is
                    // unset, nothing happens.
                    function12.invoke(stateView.getCurrentBavState());
                    return;
                }
                return;
            default:
                // Reached for every kind outside 1 to 28.
                PushWallpaperDialog pushDialog = (PushWallpaperDialog) this.target;
                AppUtils.checkNotNullParameter(pushDialog, "this$0");
                Wallpaper wallpaper = pushDialog.getWallpaper();
                if (wallpaper != null) {
                    FragmentActivity requireActivity2 = pushDialog.requireActivity();
                    AppUtils.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                    Intent intent_4 = new Intent(requireActivity2, WallpaperDetailActivity.class);
                    intent_4.putExtra("source", "push");
                    // The wallpaper object travels through MemoryCache under wallpaper_details
                    // rather than in the intent; wallpaper_key is null and has_push_wallpaper is
                    // true.
                    intent_4.putExtra("wallpaper_key", (String) null);
                    MemoryCache.INSTANCE.put("wallpaper_details", wallpaper);
                    intent_4.putExtra("has_push_wallpaper", true);
                    pushDialog.startActivity(intent_4);
                }
                // The dialog is dismissed whether or not a wallpaper was set; with no wallpaper
                // the click only closes it.
                AnalyticsEvents.dismissDialogSafely(pushDialog);
                return;
        }
    }
}
