package app.dispatch2;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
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

import abt.AbtException;
import app.analytics.ActivityScopeUtils;
import app.analytics.AnalyticsEvents;
import com.google.firebase.auth.FirebaseUser;
import app.diy.bgedit.DiyBgEditViewModel;
import app.diy.bgedit.LoadUriBgTask;
import app.binding.DiyPublishBinding;
import bundles.BundleListener;
import app.live.child.ChargeAnimFragment;
import app.clicklisteners.ChargeDetailFragment;
import app.diy.choose.OnChoseAlbumResultCoroutine;
import chunkqueue.ChunkQueue;
import chunkqueue.DataChunk;
import chunks.ChunkHolder;
import configstore.ConfigCache;
import configstore.ConfigFileStore;
import configstore.ConfigResult;
import app.coroutine.CoroutineLauncher;
import deferred.DeferredTaskHolder;
import dispatchers.CoroutineContexts;
import app.dorvolin.DoubleRewardCoinFragment;
import events.EventReason;
import eventstore.DiyEditSharedViewModel;
import executors.ExecutorHolder;
import app.util.AppUtils;
import logging.SharedLogger;
import login.DataLoadFailedCoroutine;
import login.DataLoadedCoroutine;
import app.mywallpaper.MyWallpaperPagerAdapter;
import playback.ChargePackPagerBinding;
import player.PlayerEvents;
import player.PlayerHolder;
import app.puzzle.ShowAdTask;
import remoteconfig.ExperimentUpdater;
import savedstate.SavedStateOwner;
import sync.TaskRunner;
import ui.support.TabStyles;
import toasts.ToastUtils;
import ui.userprofile.SimpleTextSetterD;
import ui.userprofile.SnsSetter;
import ui.userprofile.UserProfileViewModel;
import video.VideoFrameReleaseHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;

/** @noinspection ALL*/
public final class TaskDispatcher implements TaskRunner.Executable, DiyEditSharedViewModel.Function, PlayerHolder.IterationListener, com.google.android.exoplayer2.source.rtsp.f_2.b_2, ChunkHolder.Listener, VideoFrameReleaseHelper.DisplayHelper.Listener, BundleListener, Continuation, FragmentResultListener, ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy, OnCompleteListener {
    /**
     * Selects which branch each callback takes and what target is cast to. Every callback reads
     * it, so a kind has to match the target's type.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSaveState(Bundle bundle2) {
        ((SavedStateOwner) target).delegate.onSaveState(bundle2);
    }

    @Override
    public Object execute() {
        ((TaskCoordinator) target).dispatcher.reset();
        return null;
    }


    @Override
    public void onEvents2(Object player, PlayerEvents events) {
        ((ChargePackPagerBinding.Listener) player).onEvents((ChargePackPagerBinding) target, new ChargePackPagerBinding.Events(events));
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // Only kinds 10, 11, 12, 14 and 17 are handled by name. Any other kind falls to the
        // default branch, which casts target to PuzzleActivity.
        switch (this.kind) {
            case 10:
                ChargeDetailFragment chargeDetailFragment = (ChargeDetailFragment) this.target;
                int i = ChargeDetailFragment.INITIAL_FLAG;
                AppUtils.checkParameterNotNull(chargeDetailFragment, "this$0");
                AppUtils.checkParameterNotNull(requestKey, "<anonymous parameter 0>");
                // A missing "result_guide_code" reads as -1, so an absent code and -1 both reshow
                // the current resource. Any other code does nothing.
                if (result.getInt("result_guide_code", -1) == -1) {
                    // The resource may not be loaded yet. In that case nothing is shown.
                    ChargeResource chargeResource = (ChargeResource) chargeDetailFragment.getViewModel().resource.getValue();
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
                // "coins_not_enough_liked" leaves the overlay as it is. "coins_not_coin_change"
                // hides it and reloads the coin balance. Any other value, including null, only
                // hides it.
                Object obj = result.get("coins_not_enough_result");
                if (AppUtils.areEqual(obj, "coins_not_enough_liked")) {
                    return;
                }
                if (AppUtils.areEqual(obj, "coins_not_coin_change")) {
                    coupleWallpaperDetailActivity.setOverlayVisible(Boolean.FALSE);
                    coupleWallpaperDetailActivity.getViewModel().refreshCoins();
                    return;
                }
                coupleWallpaperDetailActivity.setOverlayVisible(Boolean.FALSE);
                return;
            case 12:
                ChargeAnimFragment chargeAnimFragment = (ChargeAnimFragment) this.target;
                AppUtils.checkParameterNotNull(chargeAnimFragment, "this$0");
                AppUtils.checkParameterNotNull(requestKey, "<anonymous parameter 0>");
                // Same rule as kind 10: a missing code counts as -1.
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
                // The default here is 0, not -1, so a missing code does nothing. Only -1, the
                // value of Activity.RESULT_OK, requests an ad.
                if (result.getInt("free_result_code", 0) == -1) {
                    // On the charge tab only the unlock ad is requested. Other tabs request the
                    // charge ad and also log a reward click.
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
                // A null or empty tag stops here. Past this point z is false and only becomes true
                // in the else branch.
                boolean z = string == null || string.length() == 0;
                if (z) {
                    return;
                }
                // With 10 or more tags the toast is shown and z stays false, so nothing is added.
                // Below 10, z is true only if the tag is not already in the list, so duplicates
                // are skipped.
                if (((DiyPublishBinding) diyPublishActivity.getViewBinding()).tagShowLayout.getTagSize() >= 10) {
                    String string2 = diyPublishActivity.getString(R.string.diy_publish_tag_toast, Integer.valueOf(10));
                    AppUtils.checkNotNullExpression(string2, "getString(R.string.diy_p\u2026toast,MAX_TAG_COUNT_SIZE)");
                    ToastUtils.showToast(diyPublishActivity, string2);
                } else {
                    z = !((DiyPublishBinding) diyPublishActivity.getViewBinding()).tagShowLayout.tags.contains(string);
                }
                if (z) {
                    TagShowLayout tagLayout = ((DiyPublishBinding) diyPublishActivity.getViewBinding()).tagShowLayout;
                    tagLayout.tags.add(string);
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
                // The hash comparison is a quick check before equals. Only the exact text
                // "get_rewards" opens the reward dialog. Null or any other value quits the puzzle.
                if (string3 == null || string3.hashCode() != 1177163579 || !string3.equals("get_rewards")) {
                    puzzleActivity.handleQuit();
                    return;
                }
                PuzzleControl puzzleControl = puzzleActivity.control;
                // The control must be set before a reward result arrives. If it is null, this
                // branch throws.
                if (puzzleControl == null) {
                    AppUtils.throwUninitialized("control");
                    throw null;
                }
                int coin = puzzleControl.coins;
                DoubleRewardCoinFragment.Companion companion = DoubleRewardCoinFragment.companion;
                String str = puzzleActivity.source;
                Objects.requireNonNull(companion);
                AppUtils.checkParameterNotNull(str, "source");
                // This is the static bundle held by DoubleRewardCoinFragment, not a new one. Keys
                // written here overwrite the values from any earlier call.
                Bundle bundle = DoubleRewardCoinFragment.emptyBundle;
                ActivityScopeUtils.putSource(bundle, str);
                bundle.putInt("reward_coin", coin);
                bundle.putInt("page_mode", 0);
                bundle.putBoolean("hasExistBottomAd", puzzleActivity.hasBottomAd());
                // Both callbacks are static and are set before the fragment is created. The most
                // recent caller's activity is the one they point to.
                DoubleRewardCoinFragment.onShowCallback = new ShowAdTask(puzzleActivity);
                DoubleRewardCoinFragment.onTouchCallback = puzzleActivity.adTouchListener;
                DoubleRewardCoinFragment doubleRewardCoinFragment = new DoubleRewardCoinFragment();
                doubleRewardCoinFragment.setArguments(bundle);
                // Kept on the activity so it keeps a reference to the dialog it shows.
                puzzleActivity.progressDialog = doubleRewardCoinFragment;
                FragmentManager supportFragmentManager = puzzleActivity.getSupportFragmentManager();
                AppUtils.checkNotNullExpression(supportFragmentManager, "supportFragmentManager");
                String str2 = puzzleActivity.getTag();
                AppUtils.checkNotNullExpression(str2, "TAG");
                AnalyticsEvents.showDialogSafely(doubleRewardCoinFragment, supportFragmentManager, str2);
                return;
        }
    }


    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 1:
                Map map = (Map) target;
                Cursor cursor = (Cursor) obj;
                SharedLogger sharedLogger = DiyEditSharedViewModel.logger;
                // Column 0 is the grouping id. Columns 1 and 2 form one KeyValue. The set for an
                // id is created the first time that id appears, and later rows with the same id
                // add to it.
                while (cursor.moveToNext()) {
                    long j = cursor.getLong(0);
                    Set set = (Set) map.get(Long.valueOf(j));
                    if (set == null) {
                        set = new HashSet();
                        map.put(Long.valueOf(j), set);
                    }
                    set.add(new DiyEditSharedViewModel.KeyValue(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            default:
                DiyEditSharedViewModel diyEditSharedViewModel = (DiyEditSharedViewModel) target;
                Cursor cursor2 = (Cursor) obj;
                SharedLogger sharedLogger2 = DiyEditSharedViewModel.logger;
                Objects.requireNonNull(diyEditSharedViewModel);
                // Every row is recorded with MAX_RETRIES_REACHED. Column 0 is read as an int count
                // and column 1 as the string key.
                while (cursor2.moveToNext()) {
                    diyEditSharedViewModel.record(cursor2.getInt(0), EventReason.Reason.MAX_RETRIES_REACHED, cursor2.getString(1));
                }
                return null;
        }
    }


    @Override
    public void onActivityResult(Object obj) {
        // Used as a flag in case 13: 1 means the user was reported blocked. Other kinds ignore it.
        int i = 1;
        switch (this.kind) {
            case 13:
                CustomizeGravityActivity customizeGravityActivity = (CustomizeGravityActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                int i2 = CustomizeGravityActivity.DEFAULT_FLAGS;
                AppUtils.checkParameterNotNull(customizeGravityActivity, "this$0");
                AppUtils.checkNotNullExpression(activityResult, "result");
                // -1 is Activity.RESULT_OK. The activity finishes with the returned data only when
                // the "blocked_user" extra is true. Missing data counts as false.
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
                // A null Uri is ignored, so no load is launched.
                if (uri != null) {
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(diyChoseBgActivity), CoroutineContexts.launchContext, new OnChoseAlbumResultCoroutine(diyChoseBgActivity, uri, null), 2);
                    return;
                }
                return;
            case 16:
                DiyBgEditActivity diyBgEditActivity = (DiyBgEditActivity) this.target;
                Uri uri2 = (Uri) obj;
                int i4 = DiyBgEditActivity.DEFAULT_CODE;
                AppUtils.checkParameterNotNull(diyBgEditActivity, "this$0");
                // The background also isn't loaded while the activity is finishing.
                if (uri2 == null || diyBgEditActivity.isFinishing()) {
                    return;
                }
                DiyBgEditViewModel bgViewModel = diyBgEditActivity.getBgViewModel();
                CoroutineLauncher.launch(ActivityScopeUtils.getScope(bgViewModel), null, new LoadUriBgTask(bgViewModel, uri2, null), 3);
                return;
            case 18:
                StoryResultActivity storyResultActivity = (StoryResultActivity) this.target;
                ActivityResult activityResult2 = (ActivityResult) obj;
                StoryResultActivity.Companion companion = StoryResultActivity.Companion;
                AppUtils.checkParameterNotNull(storyResultActivity, "this$0");
                storyResultActivity.onTiktokShareResult(activityResult2.getResultCode());
                return;
            case 21:
                CategoryContentActivity categoryContentActivity = (CategoryContentActivity) this.target;
                ActivityResult activityResult3 = (ActivityResult) obj;
                CategoryContentActivity.Launcher launcher = CategoryContentActivity.Companion;
                AppUtils.checkParameterNotNull(categoryContentActivity, "this$0");
                AppUtils.checkNotNullExpression(activityResult3, "result");
                categoryContentActivity.onDetailResult(activityResult3);
                return;
            default:
                UserProfileActivity userProfileActivity = (UserProfileActivity) this.target;
                ActivityResult activityResult4 = (ActivityResult) obj;
                int i5 = UserProfileActivity.DEFAULT_FLAG;
                AppUtils.checkParameterNotNull(userProfileActivity, "this$0");
                // Only a RESULT_OK result (-1) that carries data is applied. Missing text becomes
                // "". The public scope defaults to 1.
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
                        // Type 7 sets the home URL, 12 the email, and 13 to 16 an SNS entry. Any
                        // other type changes no field, but it still marks the form dirty and
                        // updates the adapter row.
                        if (intExtra != 7) {
                            switch (intExtra) {
                                case 12:
                                    viewModel.editRequest.setEmail(stringExtra);
                                    viewModel.editRequest.setEmailPublic(intExtra2);
                                    break;
                                case 13:
                                case 14:
                                case 15:
                                case 16:
                                    String snsType = UserProfileType.Companion.getSnsType(intExtra);
                                    viewModel.editRequest.updateSnsItem(snsType, new SnsSetter(stringExtra, intExtra2));
                                    break;
                            }
                        } else {
                            viewModel.editRequest.setHomeUrl(stringExtra);
                            viewModel.editRequest.setHomeUrlPublic(intExtra2);
                        }
                        viewModel.refreshDirty();
                        userProfileActivity.profileAdapter.update(intExtra, new SimpleTextSetterD(stringExtra));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onChunkReady(ChunkHolder chunkHolder) {
        ChunkQueue chunkQueue = (ChunkQueue) this.target;
        DataChunk dataChunk = (DataChunk) chunkHolder;
        // Reset, slot write and notify all happen under the queue lock. A waiting reader therefore
        // never sees the index advanced before the slot holds the chunk.
        synchronized (chunkQueue.lock) {
            dataChunk.reset();
            // Nothing here wraps or checks writeIndex, so it must be below chunks.length when this
            // runs.
            int i = chunkQueue.writeIndex;
            chunkQueue.writeIndex = i + 1;
            chunkQueue.chunks[i] = dataChunk;
            chunkQueue.notifyAvailable();
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        MyWallpaperActivity myWallpaperActivity = (MyWallpaperActivity) this.target;
        int i2 = MyWallpaperActivity.INITIAL_STATE;
        AppUtils.checkParameterNotNull(myWallpaperActivity, "this$0");
        MyWallpaperPagerAdapter myWallpaperPagerAdapter = myWallpaperActivity.pagerAdapter;
        if (myWallpaperPagerAdapter == null) {
            AppUtils.throwUninitialized("pagerAdapter");
            throw null;
        }
        TabStyles.setTabText(myWallpaperActivity, tab, (i < 0 || i > myWallpaperPagerAdapter.titles.size()) ? "" : (String) myWallpaperPagerAdapter.titles.get(i));
    }

    public void updateRefreshRate(Display display) {
        VideoFrameReleaseHelper videoFrameReleaseHelper = (VideoFrameReleaseHelper) this.target;
        Objects.requireNonNull(videoFrameReleaseHelper);
        if (display != null) {
            // Gives nanoseconds per frame, truncated to a long. For example, 60 Hz gives 1e9 / 60
            // = 16,666,666, and the adjusted value is 80% of that: 16,666,666 * 80 / 100 =
            // 13,333,332. Multiplying before dividing keeps the precision.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            videoFrameReleaseHelper.frameReleaseDurationUs = refreshRate;
            videoFrameReleaseHelper.adjustedFrameReleaseDurationUs = (refreshRate * 80) / 100;
            return;
        }
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // With no display, both durations are set to Long.MIN_VALUE + 1, so a rate from an earlier
        // display is not kept.
        videoFrameReleaseHelper.frameReleaseDurationUs = -9223372036854775807L;
        videoFrameReleaseHelper.adjustedFrameReleaseDurationUs = -9223372036854775807L;
    }


    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                ((DeferredTaskHolder.Entry) this.target).run();
                return;
            default:
                LoginActivity loginActivity = (LoginActivity) this.target;
                List<String> list = LoginActivity.PERMISSIONS;
                AppUtils.checkParameterNotNull(loginActivity, "this$0");
                AppUtils.checkParameterNotNull(task, "task");
                if (task.isSuccessful()) {
                    AnalyticsEvents.logGoogleSignIn("get_data_success");
                    FirebaseAuth firebaseAuth = loginActivity.auth;
                    // Reaching the success path without auth set throws rather than loading data.
                    if (firebaseAuth != null) {
                        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                        CoroutineLauncher.launch(ActivityScopeUtils.getScope(loginActivity.getViewModel()), null, new DataLoadedCoroutine(loginActivity, firebaseUser, null), 3);
                        return;
                    } else {
                        AppUtils.throwUninitialized("auth");
                        throw null;
                    }
                }
                // Failed and cancelled sign-in tasks both take this path.
                AnalyticsEvents.logGoogleSignIn("get_data_fail");
                CoroutineLauncher.launch(ActivityScopeUtils.getScope(loginActivity.getViewModel()), null, new DataLoadFailedCoroutine(loginActivity, null), 3);
                return;
        }
    }


    @Override
    public Object then(Task task) {
        switch (kind) {
            case 8:
                CountDownLatch countDownLatch = (CountDownLatch) target;
                ExecutorService executorService = ExecutorHolder.executor;
                // Counts down whatever the task's outcome, so a waiter is released even when the
                // task failed.
                countDownLatch.countDown();
                return null;
            default:
                ExperimentUpdater experimentUpdater = (ExperimentUpdater) target;
                Objects.requireNonNull(experimentUpdater);
                boolean z = false;
                // True is returned only for a successful task. This holds even when its result is
                // null or the experiments fail to parse. Parse errors are logged, not thrown.
                if (task.isSuccessful()) {
                    ConfigCache configCache = experimentUpdater.configCache;
                    synchronized (configCache) {
                        // The pending task is replaced with an already completed one under the
                        // cache's lock.
                        configCache.pendingTask = Tasks.forResult(null);
                    }
                    ConfigFileStore configFileStore = configCache.store;
                    synchronized (configFileStore) {
                        // The file is deleted under the store's lock, so it doesn't race other
                        // users of the same file.
                        configFileStore.context.deleteFile(configFileStore.fileName);
                    }
                    if (task.getResult() != null) {
                        JSONArray jSONArray = ((ConfigResult) task.getResult()).experiments;
                        // With no listener, parsing is skipped entirely.
                        if (experimentUpdater.listener != null) {
                            try {
                                List<Map<String, String>> parseExperiments = ExperimentUpdater.parseExperiments(jSONArray);
                                experimentUpdater.listener.onExperimentsUpdated(parseExperiments);
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (AbtException e2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    z = true;
                }
                return z;
        }
    }

}
