/*
 * Routes Android UI callbacks back to the screen that registered them. Each instance holds one
 * target, an activity or fragment, plus a kind. The fragment-result, activity-result,
 * tab-configuration and task-completion methods switch on the kind, cast the target and act on it.
 * Each branch reads a few named keys from a bundle, intent, URI or task, falls back to defaults
 * when they are missing, and then updates view models and layouts, shows dialogs or launches
 * coroutines. A kind without a matching case goes to the method's default branch, so the kind must
 * fit the callback the instance is registered for.
 */
package app.dispatch2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.auth.FirebaseAuth;
import com.tallatro.charge.data.model.ChargeResource;
import com.tallatro.wallpaper.data.model.user.profile.UserProfileType;
import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity;
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity;
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity;
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity;
import com.tallatro.wallpaper.ui.diy.story.StoryResultActivity;
import com.tallatro.wallpaper.ui.my.MyWallpaperActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleControl;
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity;
import com.tallatro.wallpaper.ui.user.login.LoginActivity;
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity;
import com.tallatro.wallpaper.ui.views.TagShowLayout;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import app.analytics.ActivityScopeUtils;
import app.analytics.AnalyticsEvents;
import com.google.firebase.auth.FirebaseUser;
import app.diy.bgedit.DiyBgEditViewModel;
import app.binding.DiyPublishBinding;
import app.live.child.ChargeAnimFragment;
import app.clicklisteners.ChargeDetailFragment;
import app.diy.choose.OnChoseAlbumResultCoroutineKt;
import app.coroutine.CoroutineLauncher;
import app.dorvolin.DoubleRewardCoinFragment;
import app.util.AppUtils;
import login.DataLoadFailedCoroutine;
import login.DataLoadedCoroutine;
import app.mywallpaper.MyWallpaperPagerAdapter;
import app.coins.CoinManager;
import app.puzzle.ShowAdTask;
import ui.support.TabStyles;
import app.util.ToastsKt;
import ui.userprofile.SnsSetter;
import ui.userprofile.UserProfileViewModel;

import java.util.List;
import java.util.Map;
import java.util.Objects;


/** @noinspection ALL*/
public final class TaskDispatcher implements FragmentResultListener, ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy, OnCompleteListener {
    /**
     * In onFragmentResult, kinds 10, 11, 12, 14 and 17 have cases and anything else is treated as
     * the puzzle screen. In onActivityResult, kinds 13, 15, 16, 18 and 21 have cases and anything
     * else is treated as the user profile screen.
     */
    public final int kind;
    public final Object target;

    /**
     * The argument order is target first, then kind.
     */
    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The request key is only checked for null; each branch tells results apart by bundle contents
     * alone.
     */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        switch (this.kind) {
            case 10:
                ChargeDetailFragment chargeDetailFragment = (ChargeDetailFragment) this.target;
                AppUtils.checkParameterNotNull(chargeDetailFragment, "this$0");
                AppUtils.checkParameterNotNull(requestKey, "<anonymous parameter 0>");
                // result_guide_code defaults to -1 when absent, so both a missing key and an
                // explicit -1 redisplay the current charge resource. Any other code, or a null
                // resource, leaves the fragment as it is.
                if (result.getInt("result_guide_code", -1) == -1) {
                    ChargeResource chargeResource = (ChargeResource) chargeDetailFragment.getViewModel().getChargeResult().getValue();
                    if (chargeResource != null) {
                        chargeDetailFragment.showResource(chargeResource);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                CoupleWallpaperDetailActivity coupleWallpaperDetailActivity = (CoupleWallpaperDetailActivity) this.target;
                int i2 = CoupleWallpaperDetailActivity.DEFAULT_CODE;
                AppUtils.checkParameterNotNull(coupleWallpaperDetailActivity, "this$0");
                AppUtils.checkParameterNotNull(requestKey, "<anonymous parameter 0>");
                // Three outcomes. "coins_not_enough_liked" changes nothing.
                // "coins_not_coin_change" hides the overlay and reloads the coin balance. Any
                // other value, including a missing one, only hides the overlay.
                Object obj = result.get("coins_not_enough_result");
                if (AppUtils.areEqual(obj, "coins_not_enough_liked")) {
                    return;
                }
                if (AppUtils.areEqual(obj, "coins_not_coin_change")) {
                    coupleWallpaperDetailActivity.setOverlayVisible(Boolean.FALSE);
                    CoinManager.INSTANCE.loadBalance();
                    return;
                }
                coupleWallpaperDetailActivity.setOverlayVisible(Boolean.FALSE);
                return;
            case 12:
                ChargeAnimFragment chargeAnimFragment = (ChargeAnimFragment) this.target;
                AppUtils.checkParameterNotNull(chargeAnimFragment, "this$0");
                AppUtils.checkParameterNotNull(requestKey, "<anonymous parameter 0>");
                // Same rule as kind 10, but it reads getChargeResource from this fragment's view
                // model.
                if (result.getInt("result_guide_code", -1) == -1) {
                    ChargeResource chargeResource2 = chargeAnimFragment.getViewModel().getChargeResource().getValue();
                    if (chargeResource2 != null) {
                        chargeAnimFragment.showResource(chargeResource2);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                CustomizeLiveActivity customizeLiveActivity = (CustomizeLiveActivity) this.target;
                AppUtils.checkParameterNotNull(customizeLiveActivity, "this$0");
                AppUtils.checkParameterNotNull(requestKey, "<anonymous parameter 0>");
                // The default here is 0, so only an explicit -1 triggers an ad request. On the
                // charge tab that is the unlock ad. Otherwise it is the charge ad, and a
                // reward-click event is logged with the "wallpaper" label, source tag and share
                // title.
                if (result.getInt("free_result_code", 0) == -1) {
                    if (customizeLiveActivity.isChargeTab()) {
                        customizeLiveActivity.requestUnlockAd();
                        return;
                    } else {
                        customizeLiveActivity.requestChargeAd();
                        AnalyticsEvents.logRewardClick(customizeLiveActivity.getCustomizeViewModel().copyBundle(), "wallpaper", customizeLiveActivity.getSourceTag(), customizeLiveActivity.getShareTitle());
                        return;
                    }
                }
                return;
            case 17:
                DiyPublishActivity diyPublishActivity = (DiyPublishActivity) this.target;
                int i4 = DiyPublishActivity.DEFAULT_INDEX;
                AppUtils.checkParameterNotNull(diyPublishActivity, "this$0");
                AppUtils.checkParameterNotNull(requestKey, "<anonymous parameter 0>");
                String string = result.getString("result_code");
                // z is true only for a null or empty code, which returns at once. After that, z is
                // reused to mean "add this tag".
                boolean z = string == null || string.length() == 0;
                if (z) {
                    return;
                }
                // With 10 or more tags, a toast shows the limit and z stays false, so nothing is
                // added; for example, 10 tags and code "sky" give only the toast. Below the limit,
                // z is true only for a new tag: with 3 tags including "sky" nothing happens, and
                // without "sky" it is appended.
                if (((DiyPublishBinding) diyPublishActivity.getViewBinding()).tagShowLayout.getTagSize() >= 10) {
                    String string2 = diyPublishActivity.getString(R.string.diy_publish_tag_toast, Integer.valueOf(10));
                    AppUtils.checkNotNullExpression(string2, "getString(R.string.diy_p\u2026toast,MAX_TAG_COUNT_SIZE)");
                    ToastsKt.showToastIn(diyPublishActivity, string2);
                } else {
                    z = !((DiyPublishBinding) diyPublishActivity.getViewBinding()).tagShowLayout.getTags().contains(string);
                }
                if (z) {
                    TagShowLayout tagLayout = ((DiyPublishBinding) diyPublishActivity.getViewBinding()).tagShowLayout;
                    // The tag list is edited in place, so refreshTags must follow for the layout
                    // to show the new tag.
                    tagLayout.getTags().add(string);
                    tagLayout.refreshTags();
                    return;
                }
                return;
            default:
                PuzzleActivity puzzleActivity = (PuzzleActivity) this.target;
                int i5 = PuzzleActivity.DEFAULT_INDEX;
                AppUtils.checkParameterNotNull(puzzleActivity, "this$0");
                AppUtils.checkParameterNotNull(requestKey, "<anonymous parameter 0>");
                String string3 = result.getString("puzzle_result_code");
                // The hash comparison is a quick pre-check, and equals makes the final decision.
                // Any result other than "get_rewards", including none, ends through handleQuit.
                if (string3 == null || string3.hashCode() != 1177163579 || !string3.equals("get_rewards")) {
                    puzzleActivity.handleQuit();
                    return;
                }
                PuzzleControl puzzleControl = puzzleActivity.control;
                // control is set after construction. If it is still null the helper throws, and
                // the throw null only satisfies the compiler.
                if (puzzleControl == null) {
                    AppUtils.throwUninitialized("control");
                    throw null;
                }
                // The dialog offers the puzzle's current coin count as the reward.
                int coin = puzzleControl.coins;
                DoubleRewardCoinFragment.Companion companion = DoubleRewardCoinFragment.Companion;
                String str = puzzleActivity.source;
                Objects.requireNonNull(companion);
                AppUtils.checkParameterNotNull(str, "source");
                // The dialog arguments hold the source, reward_coin, page_mode 0 and whether the
                // activity has a bottom ad.
                Bundle bundle = companion.getEmptyBundle();
                ActivityScopeUtils.putSource(bundle, str);
                bundle.putInt("reward_coin", coin);
                bundle.putInt("page_mode", 0);
                bundle.putBoolean("hasExistBottomAd", puzzleActivity.hasBottomAd());
                // The show callback sits on the companion and the touch listener in a static
                // field. Both are shared by every DoubleRewardCoinFragment, so the most recently
                // configured activity's handlers apply.
                companion.setOnShowCallback(new ShowAdTask(puzzleActivity));
                DoubleRewardCoinFragment.onTouchCallback = puzzleActivity.adTouchListener;
                DoubleRewardCoinFragment doubleRewardCoinFragment = new DoubleRewardCoinFragment();
                doubleRewardCoinFragment.setArguments(bundle);
                // The activity keeps the dialog in progressDialog so it can be reached after it is
                // shown.
                puzzleActivity.progressDialog = doubleRewardCoinFragment;
                FragmentManager supportFragmentManager = puzzleActivity.getSupportFragmentManager();
                AppUtils.checkNotNullExpression(supportFragmentManager, "supportFragmentManager");
                String str2 = puzzleActivity.getTag();
                AppUtils.checkNotNullExpression(str2, "TAG");
                // Shown through the activity's support fragment manager, using the activity's TAG
                // as the fragment tag.
                AnalyticsEvents.showDialogSafely(doubleRewardCoinFragment, supportFragmentManager, str2);
                return;
        }
    }


    /**
     * Results come in two forms: ActivityResult for kinds 13, 18, 21 and the default, and a
     * possibly null Uri for kinds 15 and 16.
     */
    @Override
    public void onActivityResult(Object obj) {
        // Only kind 13 uses i, as a flag where 1 means return the data and close.
        int i = 1;
        switch (this.kind) {
            case 13:
                CustomizeGravityActivity customizeGravityActivity = (CustomizeGravityActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                int i2 = CustomizeGravityActivity.DEFAULT_FLAGS;
                AppUtils.checkParameterNotNull(customizeGravityActivity, "this$0");
                AppUtils.checkNotNullExpression(activityResult, "result");
                // -1 is Activity.RESULT_OK. The screen returns the data and finishes only when the
                // result is OK and the intent has blocked_user set to true. A missing intent or a
                // false flag clears i and keeps the screen open.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data == null || !data.getBooleanExtra("blocked_user", false)) {
                        i = 0;
                    }
                    if (i != 0) {
                        customizeGravityActivity.finishWithResult(activityResult.getData());
                        customizeGravityActivity.finish();
                        return;
                    }
                    return;
                }
                return;
            case 15:
                DiyChoseBgActivity diyChoseBgActivity = (DiyChoseBgActivity) this.target;
                Uri uri = (Uri) obj;
                int i3 = DiyChoseBgActivity.INITIAL_VALUE;
                AppUtils.checkParameterNotNull(diyChoseBgActivity, "this$0");
                // A null Uri means nothing was picked. Otherwise the album result is handled in a
                // coroutine launched on the activity's lifecycle scope.
                if (uri != null) {
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(diyChoseBgActivity), null, (scope, continuation) -> OnChoseAlbumResultCoroutineKt.onChoseAlbumResult(diyChoseBgActivity, uri, continuation), 2);
                    return;
                }
                return;
            case 16:
                DiyBgEditActivity diyBgEditActivity = (DiyBgEditActivity) this.target;
                Uri uri2 = (Uri) obj;
                AppUtils.checkParameterNotNull(diyBgEditActivity, "this$0");
                // Loading is skipped when no image was picked or the activity is already
                // finishing.
                if (uri2 == null || diyBgEditActivity.isFinishing()) {
                    return;
                }
                DiyBgEditViewModel bgViewModel = diyBgEditActivity.getBgViewModel();
                bgViewModel.loadBg(uri2);
                return;
            case 18:
                StoryResultActivity storyResultActivity = (StoryResultActivity) this.target;
                ActivityResult activityResult2 = (ActivityResult) obj;
                AppUtils.checkParameterNotNull(storyResultActivity, "this$0");
                // The result code is passed on unchanged, including cancel codes.
                storyResultActivity.onTiktokShareResult(activityResult2.getResultCode());
                return;
            case 21:
                CategoryContentActivity categoryContentActivity = (CategoryContentActivity) this.target;
                ActivityResult activityResult3 = (ActivityResult) obj;
                CategoryContentActivity.Companion launcher = CategoryContentActivity.Companion;
                AppUtils.checkParameterNotNull(categoryContentActivity, "this$0");
                AppUtils.checkNotNullExpression(activityResult3, "result");
                // The whole ActivityResult is handed to the activity, which decides what to do
                // with it.
                categoryContentActivity.onDetailResult(activityResult3);
                return;
            default:
                UserProfileActivity userProfileActivity = (UserProfileActivity) this.target;
                ActivityResult activityResult4 = (ActivityResult) obj;
                int i5 = UserProfileActivity.DEFAULT_FLAG;
                AppUtils.checkParameterNotNull(userProfileActivity, "this$0");
                // Only an OK result with a data intent updates the profile. Missing extras default
                // to type -1, text "" and scope 1.
                if (activityResult4 != null && activityResult4.getResultCode() == -1) {
                    Intent data2 = activityResult4.getData();
                    if (data2 != null) {
                        int intExtra = data2.getIntExtra("user_edit_text_profile_type", -1);
                        String stringExtra = data2.getStringExtra("user_last_edit_text");
                        if (stringExtra == null) {
                            stringExtra = "";
                        }
                        int intExtra2 = data2.getIntExtra("user_last_scope_type", 1);
                        UserProfileViewModel viewModel = userProfileActivity.getViewModel();
                        // Type 7 sets the home URL and its scope, and 12 sets the email and its
                        // scope. Types 13 to 16 update the entry keyed by getSnsType; for example,
                        // type 14 with text "abc" and scope 0 stores SnsSetter("abc", 0). Any
                        // other type changes no field.
                        if (intExtra != 7) {
                            switch (intExtra) {
                                case 12:
                                    viewModel.getEditRequest().setEmail(stringExtra);
                                    viewModel.getEditRequest().setEmailPublic(intExtra2);
                                    break;
                                case 13:
                                case 14:
                                case 15:
                                case 16:
                                    String snsType = UserProfileType.Companion.getSnsType(intExtra);
                                    viewModel.getEditRequest().updateSnsItem(snsType, new SnsSetter(stringExtra, intExtra2));
                                    break;
                            }
                        } else {
                            viewModel.getEditRequest().setHomeUrl(stringExtra);
                            viewModel.getEditRequest().setHomeUrlPublic(intExtra2);
                        }
                        // refreshDirty and the adapter update run for every type, including those
                        // that changed nothing in the edit request.
                        viewModel.refreshDirty();
                        userProfileActivity.getProfileAdapter().refreshEditText(intExtra, stringExtra, intExtra2);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Ignores the kind and always treats the target as MyWallpaperActivity.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        MyWallpaperActivity myWallpaperActivity = (MyWallpaperActivity) this.target;
        int i2 = MyWallpaperActivity.INITIAL_STATE;
        AppUtils.checkParameterNotNull(myWallpaperActivity, "this$0");
        MyWallpaperPagerAdapter myWallpaperPagerAdapter = myWallpaperActivity.pagerAdapter;
        // pagerAdapter is set after construction. If it is still null the helper throws before any
        // tab text is set.
        if (myWallpaperPagerAdapter == null) {
            AppUtils.throwUninitialized("pagerAdapter");
            throw null;
        }
        // Positions below zero or above the title count get empty text. Other positions use the
        // adapter's title at that index.
        TabStyles.INSTANCE.setTabText(myWallpaperActivity, tab, (i < 0 || i > myWallpaperPagerAdapter.getTitles().size()) ? "" : (String) myWallpaperPagerAdapter.getTitles().get(i));
    }

    @Override
    public void onComplete(Task task) {
        // There is only a default branch, so every kind is treated as the login screen.
        switch (this.kind) {
            default:
                LoginActivity loginActivity = (LoginActivity) this.target;
                List<String> list = LoginActivity.PERMISSIONS;
                AppUtils.checkParameterNotNull(loginActivity, "this$0");
                AppUtils.checkParameterNotNull(task, "task");
                // Success logs "get_data_success" and launches DataLoadedCoroutine with the auth's
                // current user. Failure logs "get_data_fail" and launches DataLoadFailedCoroutine.
                // Both run on the login view model's scope.
                if (task.isSuccessful()) {
                    AnalyticsEvents.logGoogleSignIn("get_data_success");
                    FirebaseAuth firebaseAuth = loginActivity.auth;
                    // auth is set after construction. If it is still null the helper throws
                    // instead of launching the coroutine.
                    if (firebaseAuth != null) {
                        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                        CoroutineLauncher.launch(ActivityScopeUtils.getScope(loginActivity.getViewModel()), null, new DataLoadedCoroutine(loginActivity, firebaseUser, null), 3);
                        return;
                    } else {
                        AppUtils.throwUninitialized("auth");
                        throw null;
                    }
                }
                AnalyticsEvents.logGoogleSignIn("get_data_fail");
                CoroutineLauncher.launch(ActivityScopeUtils.getScope(loginActivity.getViewModel()), null, new DataLoadFailedCoroutine(loginActivity, null), 3);
                return;
        }
    }

}
