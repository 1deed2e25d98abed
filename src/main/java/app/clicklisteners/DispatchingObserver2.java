/*
 * Routes LiveData emissions to many different screens through one Observer class. Each instance
 * holds a target object and an integer kind, both fixed at construction. onChanged switches on
 * kind, casts target to the screen type for that case and value to the payload type it expects,
 * then updates bindings, refills adapters, swaps detail fragments, shows or dismisses dialogs, or
 * logs analytics events. Any kind outside 0 to 25, including a negative one, takes the default
 * branch, which treats target as a FollowListFragment. If a kind is paired with the wrong target
 * or payload type, the first cast in that case throws ClassCastException.
 */
package app.clicklisteners;

import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.parallax3d.gl.view.ParallaxSurfaceView;
import com.tallatro.charge.data.model.ChargeResource;
import com.tallatro.wallpaper.data.model.AnimWallpaper;
import com.tallatro.wallpaper.data.model.Author;
import com.tallatro.wallpaper.data.model.FeedItem;
import com.tallatro.wallpaper.data.model.GravityWallpaper;
import com.tallatro.wallpaper.data.model.ParallaxWallpaper;
import com.tallatro.wallpaper.data.model.VideoWallpaper;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.user.BlockedAuthor;
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.couple.detail.CoupleWallpaperDetailActivity;
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveControllerImpl;
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity;
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity;
import com.tallatro.wallpaper.ui.diy.bg.edit.maker.PhotoMakerView;
import com.tallatro.wallpaper.ui.diy.crop.CropActivity;
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity;
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity;
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity;
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity;
import com.tallatro.wallpaper.ui.puzzle.store.StoreListView;
import com.tallatro.wallpaper.ui.setas.SetWpSuccessActivity;
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity;
import com.tallatro.wallpaper.ui.views.CenterTextLayout;
import com.tallatro.wallpaper.ui.views.StatusPageView;
import com.yalantis.ucrop.view.ShapeOverlayView;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.binding.ChargeAnimFrameBinding;
import app.binding.ConstraintItemBinding;
import app.binding.DiyCropBinding;
import app.binding.DiyEditorBinding;
import app.binding.DiyListBinding;
import app.binding.DiyMakeBinding;
import app.binding.DiyPendingBinding;
import app.binding.HomePagerBinding;
import app.binding.MainListBinding;
import app.binding.PhotoMakerBinding;
import app.binding.ToolbarStatusBinding;
import app.binding.WallpaperDetailBinding;
import app.binding.WallpaperListBinding;
import blocked.BlockedListFragment;
import blocked.BlockedUserViewModel;
import app.click.BindingActivity;
import app.click.BindingFragment;
import app.click.SecureDialog;
import app.couple.list.CoupleListFragment;
import app.live.child.ChildLiveFragment;
import app.live.child.ChargeAnimFragment;
import app.dialogs.ChargeGuideFragment;
import app.dialogs.LoadingDialog;
import app.dialogs.ParallaxLiveHelper;
import app.util.AppUtils;
import app.util2.BooleanPrefProperty;
import app.util2.SpUtils;
import app.jalronix.JalroNixFragment;
import app.charge.ChargeListFragment;
import app.charge.ui.ChargePacksFragment;
import app.analytics.AnalyticsEvents;
import app.util.ToastsKt;
import app.telemetry.AnalyticsTracker;
import app.core.AppSetupHelper;
import app.dispatch.ViewUtils;
import app.diy.crop.CropShapeAdapter;
import app.diy.crop.ShapePathListener;
import app.follow.FollowListAdapter;
import app.follow.FollowListFragment;
import app.feed2.PublishedFragment;
import app.saved.WallpaperSavedFragment;
import app.feed3.FeedFragment;
import app.ui.subscribe.SubscribeAdapter;
import dorrilor.DorriLorWallpapersFragment;
import jalvifen.JalviFenDialogFragment;
import jalvifen.StoreAdapter;
import jalvifen.StoreViewHolder;
import ui.charge.ChargeItemAdapter;
import ui.detail.ParallaxDetailFragment;
import ui.detail.VideoDetailFragment;
import ui.detail.GravityDetailFragment;
import ui.detail.AnimDetailFragment;
import ui.detail.PhotoDetailFragment;
import customize.BlockTypeFilter;
import coin.task.ui.TaskAdapter;

/**
 * Implements the raw Observer type, so onChanged receives a plain Object and every case casts it
 * itself. The annotation silences the unchecked and raw-type warnings those casts and the raw List
 * and Pair reads produce.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DispatchingObserver2 implements Observer {

   // Selects the branch of onChanged for every emission this observer receives. It cannot change
   // after construction, so one instance always serves the same screen.
   private final  int kind;
   // Receiver of every update, cast in each case to the screen type that kind expects. The
   // observer keeps a reference to it for as long as the observer is reachable.
   private final  Object target;

    // Performs no validation. A mismatched target and kind only shows up later, as a cast failure
    // on the first emission.
    public DispatchingObserver2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Each case does its own casts and ends in return, so control never falls through into the
        // next case. Visibility values 8 and 0 below are View.GONE and View.VISIBLE.
        switch (this.kind) {
            case 0: {
                final ChargeDetailActivity chargeDetailActivity;
                (chargeDetailActivity = (ChargeDetailActivity) this.target).setDimVisible((Boolean) value);
                // Hands the emitted Boolean unchanged to the activity's dim overlay toggle.
                return;
            }
            case 1: {
                final JalroNixFragment fragment = (JalroNixFragment) this.target;
                List tasks = (List) value;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                // The adapter is read before the null check, so getBinding runs even for a
                // null list.
                final RecyclerView.Adapter adapter = fragment.getBinding().continuousCheckTasksRV.getAdapter();
                // A null task list leaves the adapter untouched.
                if (tasks == null) {
                    return;
                }
                // If the RecyclerView has no adapter, or one of another type, the emission is
                // ignored.
                if (adapter instanceof TaskAdapter) {
                    TaskAdapter taskAdapter = (TaskAdapter) adapter;
                    Objects.requireNonNull(taskAdapter);
                    // Clearing and then adding replaces the contents wholesale. If the adapter
                    // held 3 tasks and 5 arrive, it ends up with exactly those 5, and
                    // notifyDataSetChanged rebinds every row.
                    taskAdapter.getTasks().clear();
                    taskAdapter.getTasks().addAll(tasks);
                    taskAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 2: {
                CoupleWallpaperDetailActivity activity = (CoupleWallpaperDetailActivity) this.target;
                AppUtils.checkParameterNotNull(activity, "this$0");
                // Whatever the emitted value is, the action button label is set back to the set_as
                // string.
                final CenterTextLayout centerText = ((WallpaperDetailBinding) activity.getViewBinding()).setWallpaper;
                final String string = activity.getString(R.string.set_as);
                AppUtils.checkNotNullExpression(string, "getString(R.string.set_as)");
                centerText.setContent(string);
                return;
            }
            case 3: {
                BindingFragment fragment = (CoupleListFragment) this.target;
                Boolean loading = (Boolean) value;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                AppUtils.checkNotNull(binding);
                View listRV = ((MainListBinding) binding).recyclerView;
                AppUtils.checkNotNullExpression(listRV, "binding.listRV");
                // Loading and list are mutually exclusive here. True hides the list (GONE) and
                // turns on the status page spinner, and false does the reverse. A null Boolean
                // throws NullPointerException when it is unboxed in this ternary.
                listRV.setVisibility(loading ? 8 : 0);
                androidx.viewbinding.ViewBinding binding2 = fragment.getBinding();
                AppUtils.checkNotNull(binding2);
                ((MainListBinding) binding2).statusPage.setLoadingVisible(loading);
                return;
            }
            case 4: {
                final ChargeAnimFragment fragment = (ChargeAnimFragment) this.target;
                final ChargeResource chargeResource = (ChargeResource) value;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                final ChargeGuideFragment.ChargeGuideLauncher companion3 = ChargeGuideFragment.ChargeGuideLauncher;
                // The guide path is taken only when the guide is enabled, the host activity
                // implements BlockTypeFilter, and that filter accepts 1. Otherwise, including when
                // the fragment has no activity, the resource is shown directly.
                if (companion3.isGuideEnabled(false)) {
                    final FragmentActivity activity = fragment.getActivity();
                    BlockTypeFilter filter = null;
                    if (activity instanceof BlockTypeFilter) {
                        filter = (BlockTypeFilter) activity;
                    }
                    if (filter == null ? false : filter.accepts(1)) {
                        androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                        AppUtils.checkNotNull(binding);
                        final ProgressBar loadingBar = ((ChargeAnimFrameBinding) binding).progress;
                        AppUtils.checkNotNullExpression(loadingBar, "binding.loadingBar");
                        // The progress bar stays visible while the guide dialog is up. This path
                        // returns without calling showResource, so the resource from this emission
                        // is not displayed.
                        ViewUtils.makeVisible(loadingBar);
                        final FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        AppUtils.checkNotNullExpression(childFragmentManager, "childFragmentManager");
                        companion3.show(childFragmentManager, false);
                        return;
                    }
                }
                // The null check on the resource runs only on the direct-display path.
                AppUtils.checkNotNullExpression(chargeResource, "resource");
                fragment.showResource(chargeResource);
                return;
            }
            case 5: {
                ChildLiveFragment fragment = (ChildLiveFragment) this.target;
                Boolean state = (Boolean) value;
                AppUtils.checkParameterNotNull(fragment, "this$0");
                AppUtils.checkNotNullExpression(state, "state");
                boolean booleanValue = state;

                // The static preview image is hidden while the live wallpaper is active (true) and
                // shown again when it is inactive (false).
                if (booleanValue) {
                    androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                    AppUtils.checkNotNull(binding);
                    View imageView = ((ConstraintItemBinding) binding).imageView;
                    AppUtils.checkNotNullExpression(imageView, "binding.imageView");
                    imageView.setVisibility(8);
                } else {
                    androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                    AppUtils.checkNotNull(binding);
                    AppCompatImageView imageView2 = ((ConstraintItemBinding) binding).imageView;
                    AppUtils.checkNotNullExpression(imageView2, "binding.imageView");
                    ViewUtils.showView(imageView2);
                }
                Wallpaper wallpaper = fragment.getWallpaper();
                // Playback reacts by wallpaper type. Video toggles ExoPlayer-style playWhenReady,
                // parallax resumes or pauses its GL surface, and any other type changes only the
                // preview image visibility above.
                if (wallpaper instanceof VideoWallpaper) {
                    if (booleanValue) {
                        CustomizeLiveControllerImpl customizeLiveControllerImpl = fragment.getLiveWpController();
                        // A missing controller is reported as an uninitialized property. The
                        // following throw null ensures the branch still ends in an exception, a
                        // NullPointerException, if that helper returns.
                        if (customizeLiveControllerImpl == null) {
                            AppUtils.throwUninitialized("liveWpController");
                            throw null;
                        }
                        customizeLiveControllerImpl.getPlayer().setPlayWhenReady(true);
                    } else {
                        CustomizeLiveControllerImpl customizeLiveControllerImpl = fragment.getLiveWpController();
                        if (customizeLiveControllerImpl == null) {
                            AppUtils.throwUninitialized("liveWpController");
                            throw null;
                        }
                        customizeLiveControllerImpl.getPlayer().setPlayWhenReady(false);
                    }
                } else {
                    if ((wallpaper instanceof ParallaxWallpaper)) {
                        if (booleanValue) {
                            ParallaxWallpaper parallaxWallpaper = wallpaper instanceof ParallaxWallpaper ? (ParallaxWallpaper) wallpaper : null;
                            if (parallaxWallpaper != null) {
                                // The parallax data is set before onResume, so the resumed surface
                                // renders this wallpaper. A null surface view skips both steps
                                // silently.
                                ParallaxSurfaceView parallaxSurfaceView2 = fragment.getParallaxView();
                                if (parallaxSurfaceView2 != null) {
                                    parallaxSurfaceView2.setParallax(parallaxWallpaper.getParallax());
                                }
                                ParallaxSurfaceView parallaxSurfaceView3 = fragment.getParallaxView();
                                if (parallaxSurfaceView3 != null) {
                                    parallaxSurfaceView3.onResume();
                                }
                                // The guide check runs only after the surface has its parallax
                                // data and has resumed, and only when the view model reports the ad
                                // loaded (isAdLoaded).
                                if (fragment.getViewModel().isAdLoaded()) {
                                    ParallaxLiveHelper.Companion companion4 = ParallaxLiveHelper.Companion;
                                    Objects.requireNonNull(companion4);
                                    // Defaults to true when preferences are not initialised. In
                                    // that situation the flag is not read, and the guide can still
                                    // be shown.
                                    Object firstSwitch = Boolean.TRUE;
                                    BooleanPrefProperty property = new BooleanPrefProperty("has_first_switch_parallax_live", true);
                                    if (SpUtils.INSTANCE.getPrefs() == null) {
                                        Log.e("SPUtils", "init SHOULD called before any other functions!");
                                    } else {
                                        firstSwitch = property.invoke();
                                    }
                                    // show the parallax guide only on the first switch
                                    if ((Boolean) firstSwitch && fragment.canShowTip()) {
                                        FragmentManager childFragmentManager2 = fragment.getChildFragmentManager();
                                        AppUtils.checkNotNullExpression(childFragmentManager2, "childFragmentManager");
                                        companion4.show(childFragmentManager2);
                                        // Clearing the flag after showing the guide means later
                                        // switches read false and skip it, as long as preferences
                                        // persist.
                                        SpUtils.INSTANCE.putBoolean("has_first_switch_parallax_live", false);
                                    }
                                }
                            }
                        } else {
                            ParallaxSurfaceView parallaxSurfaceView4 = fragment.getParallaxView();
                            if (parallaxSurfaceView4 != null) {
                                // Pausing needs no wallpaper data, so only the surface's onPause
                                // runs when the state turns false.
                                parallaxSurfaceView4.onPause();
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                CustomizeGravityActivity customizeGravityActivity = (CustomizeGravityActivity) this.target;
                List gravityList = (List) value;
                AppUtils.checkParameterNotNull(customizeGravityActivity, "this$0");
                // Refills the gravity adapter in place: clear, add the new list, then rebind all
                // rows. A null list is rejected by the check before the adapter is touched.
                ChargeItemAdapter chargeItemAdapter = customizeGravityActivity.gravityAdapter;
                AppUtils.checkNotNullExpression(gravityList, "list");
                Objects.requireNonNull(chargeItemAdapter);
                chargeItemAdapter.getItems().clear();
                chargeItemAdapter.getItems().addAll(gravityList);
                chargeItemAdapter.notifyDataSetChanged();
                return;
            }
            case 7: {
                BindingActivity activity = (CustomizeLiveActivity) this.target;
                Boolean error = (Boolean) value;
                AppUtils.checkParameterNotNull(activity, "this$0");
                // The status view's error state follows the emitted flag directly. True shows the
                // error UI.
                final StatusPageView statusView = ((HomePagerBinding) activity.getViewBinding()).statusView;
                AppUtils.checkNotNullExpression(error, "it");
                statusView.setErrorVisible(error);
                return;
            }
            case 8: {
                WallpaperDetailActivity activity = (WallpaperDetailActivity) this.target;
                Wallpaper it4 = (Wallpaper) value;
                AppUtils.checkParameterNotNull(activity, "this$0");
                AppUtils.checkNotNullExpression(it4, "wallpaper");
                // The activity stores the wallpaper before any fragment is built.
                activity.setWallpaper(it4);
                try {
                    SecureDialog detailFragment;
                    // The type checks run in this order and the first match wins. Anything that is
                    // not parallax, video, gravity or anim gets the photo fragment.
                    if ((it4 instanceof ParallaxWallpaper)) {
                        detailFragment = new ParallaxDetailFragment();
                    } else if ((it4 instanceof VideoWallpaper)) {
                        detailFragment = new VideoDetailFragment();
                    } else if ((it4 instanceof GravityWallpaper)) {
                        detailFragment = new GravityDetailFragment();
                    } else if ((it4 instanceof AnimWallpaper)) {
                        detailFragment = new AnimDetailFragment();
                    } else {
                        detailFragment = new PhotoDetailFragment();
                    }
                    final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    // Replacing the fragment in fl_content drops the previous detail fragment, so
                    // each emission shows exactly one.
                    supportFragmentManager.beginTransaction().replace(R.id.fl_content, detailFragment, null).commit();
                } catch (Exception ex) {
                    // A failed transaction is reported but does not stop the rest of this case, so
                    // the view models and header are still updated.
                    AppSetupHelper.reportException(ex);
                }
                // Pushes the same wallpaper into the detail and liked view models, so their
                // observers see the current item.
                activity.getDetailViewModel().getMutableWallpaper().setValue(it4);
                activity.getLikedViewModel().setWallpaper(it4);
                // The header reads the wallpaper held by the detail's view model, not the emitted
                // value, so it stays as it is until that LiveData has a value.
                final Wallpaper value3 = activity.getWallpaperViewModel().getWallpaper().getValue();
                if (value3 != null) {
                    Author author = value3.getAuthor();
                    CharSequence name;
                    // Falls back to the app name when the wallpaper has no author or the author
                    // has no name. For example, a null author yields a watermark built from the
                    // app name.
                    if (author == null || (name = author.getName()) == null) {
                        name = activity.getText(com.ironsource.sdk.mediation.R.string.app_name);
                    }
                    AppUtils.checkNotNullExpression(name, "wallpaper.author?.name ?\u2026etText(R.string.app_name)");
                    activity.getViewBinding().tvWallpaperAuthor.setText(activity.getString(R.string.watermark_author, new Object[]{name}));
                    activity.updateActionButtons();
                }
                // The show event is logged on every emission, even when the header update above
                // was skipped.
                AnalyticsTracker.logEvent("w_detail", "show", activity.getWallpaperViewModel().copyExtras());
                return;
            }
            case 9: {
                DiyChoseBgActivity diyChoseBgActivity = (DiyChoseBgActivity) this.target;
                List list = (List) value;
                AppUtils.checkParameterNotNull(diyChoseBgActivity, "this$0");
                AppUtils.checkNotNullExpression(list, "it");
                View loadingBar2 = ((DiyListBinding) diyChoseBgActivity.getViewBinding()).loadingBar;
                AppUtils.checkNotNullExpression(loadingBar2, "binding.loadingBar");
                // The first list arrival ends the loading state. The bar is hidden and the list
                // shown, even when the list is empty.
                loadingBar2.setVisibility(8);
                RecyclerView recyclerView = ((DiyListBinding) diyChoseBgActivity.getViewBinding()).recyclerView;
                AppUtils.checkNotNullExpression(recyclerView, "binding.recyclerList");
                ViewUtils.showView(recyclerView);
                // Submitting a fresh ArrayList gives the list adapter a new instance each time. A
                // ListAdapter ignores a submit of the same list instance it already holds.
                diyChoseBgActivity.getAdapter().submitList(new ArrayList(list));
                return;
            }
            case 10: {
                BindingActivity diyBgEditActivity = (DiyBgEditActivity) this.target;
                Integer num = (Integer) value;
                AppUtils.checkParameterNotNull(diyBgEditActivity, "this$0");
                PhotoMakerView photoMakerView = ((PhotoMakerBinding) diyBgEditActivity.getViewBinding()).makerView;
                AppUtils.checkNotNullExpression(num, "it");
                // The emitted Integer becomes the text alpha of the photo maker view. A null is
                // rejected by the check before the call.
                photoMakerView.setTextAlpha(num);
                return;
            }
            case 11: {
                CropActivity cropActivity = (CropActivity) this.target;
                List paths = (List) value;
                AppUtils.checkParameterNotNull(cropActivity, "this$0");
                AppUtils.checkNotNullExpression(paths, "it");
                // Builds a new adapter on every emission, wired to a listener bound to this
                // activity, and later installs it in place of any previous one.
                CropShapeAdapter cropShapeAdapter = new CropShapeAdapter(new ShapePathListener(cropActivity));
                cropShapeAdapter.getPaths().clear();
                cropShapeAdapter.getPaths().addAll(paths);
                cropShapeAdapter.notifyDataSetChanged();
                // The first path is preselected on the crop overlay. An empty list leaves the
                // overlay as it was and skips the overlay null check entirely.
                if (!paths.isEmpty()) {
                    ShapeOverlayView shapeOverlayView = cropActivity.getShapeOverlayView();
                    if (shapeOverlayView != null) {
                        shapeOverlayView.setShapePath((Path) paths.get(0));
                    } else {
                        AppUtils.throwUninitialized("shapeOverlayView");
                        throw null;
                    }
                }
                ((DiyCropBinding) cropActivity.getViewBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(cropActivity, 0, false));
                ((DiyCropBinding) cropActivity.getViewBinding()).recyclerView.setAdapter(cropShapeAdapter);
                return;
            }
            case 12: {
                final DiyDetailActivity diyDetailActivity = (DiyDetailActivity) this.target;
                final Wallpaper wallpaper2 = (Wallpaper) value;
                AppUtils.checkParameterNotNull(diyDetailActivity, "this$0");
                AppUtils.checkNotNullExpression(wallpaper2, "wallpaper");
                try {
                    SecureDialog detailFragment;
                    // Picks the fragment with the same type-order rule as the wallpaper detail
                    // case. A failing transaction is reported and the screen setup below still
                    // runs.
                    if ((wallpaper2 instanceof ParallaxWallpaper)) {
                        detailFragment = new ParallaxDetailFragment();
                    } else if ((wallpaper2 instanceof VideoWallpaper)) {
                        detailFragment = new VideoDetailFragment();
                    } else if ((wallpaper2 instanceof GravityWallpaper)) {
                        detailFragment = new GravityDetailFragment();
                    } else if ((wallpaper2 instanceof AnimWallpaper)) {
                        detailFragment = new AnimDetailFragment();
                    } else {
                        detailFragment = new PhotoDetailFragment();
                    }
                    final FragmentManager supportFragmentManager2 = diyDetailActivity.getSupportFragmentManager();
                    supportFragmentManager2.beginTransaction().replace(R.id.fl_content, detailFragment, null).commit();
                }
                catch (Exception ex2) {
                    AppSetupHelper.reportException(ex2);
                }
                // Feeds the wallpaper to the publish view model, then switches the screen to its
                // unpublished look: the hint text, the delete icon and the function group.
                diyDetailActivity.getPublishViewModel().getMutableWallpaper().setValue(wallpaper2);
                ((DiyPendingBinding) diyDetailActivity.getViewBinding()).textHint.setText(diyDetailActivity.getString(R.string.diy_publish_un_publish_text));
                final AppCompatImageView iconRight = ((DiyPendingBinding) diyDetailActivity.getViewBinding()).iconRight;
                AppUtils.checkNotNullExpression(iconRight, "binding.ivDelete");
                ViewUtils.showView(iconRight);
                final Group emptyGroup = ((DiyPendingBinding) diyDetailActivity.getViewBinding()).emptyGroup;
                AppUtils.checkNotNullExpression(emptyGroup, "binding.functionGroup");
                ViewUtils.showView(emptyGroup);
                return;
            }
            case 13: {
                BindingActivity diyGravityActivity = (DiyGravityActivity) this.target;
                Boolean hidden = (Boolean) value;
                AppUtils.checkParameterNotNull(diyGravityActivity, "this$0");
                Group speedGroup = ((DiyMakeBinding) diyGravityActivity.getViewBinding()).toolGroup;
                AppUtils.checkNotNullExpression(speedGroup, "binding.speedGroup");
                // True hides the tool group and also turns off the move-layer option in the
                // toolbar. False restores both.
                speedGroup.setVisibility(hidden ? 8 : 0);
                ((DiyMakeBinding) diyGravityActivity.getViewBinding()).toolBar.setShowMoveLayer(!hidden);
                return;
            }
            case 14: {
                DiyParallaxActivity diyParallaxActivity = (DiyParallaxActivity) this.target;
                final Boolean bool = (Boolean) value;
                AppUtils.checkParameterNotNull(diyParallaxActivity, "this$0");
                AppUtils.checkNotNullExpression(bool, "isAddLayer");
                boolean booleanValue2 = bool.booleanValue();
                ((DiyEditorBinding) diyParallaxActivity.getViewBinding()).titleText.setClickable(booleanValue2);
                int color;
                if (booleanValue2) {
                    color = ContextCompat.getColor(diyParallaxActivity.getAppContext(), R.color.diy_parallax_add_layer_color);
                } else {
                    color = ContextCompat.getColor(diyParallaxActivity.getAppContext(), R.color.diy_parallax_dis_enable_color);
                }
                ((DiyEditorBinding) diyParallaxActivity.getViewBinding()).titleText.setTextColor(color);
                Drawable[] compoundDrawables = ((DiyEditorBinding) diyParallaxActivity.getViewBinding()).titleText.getCompoundDrawables();
                AppUtils.checkNotNullExpression(compoundDrawables, "binding.addLayer.compoundDrawables");
                // getCompoundDrawables returns four slots (left, top, right, bottom) with null for
                // any unset slot, hence the null check. SRC_IN keeps each icon's shape and paints
                // it in the chosen color.
                for (Drawable drawable : compoundDrawables) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                    }
                }
                return;
            }
            case 15: {
                DiyPublishActivity diyPublishActivity = (DiyPublishActivity) this.target;
                final Boolean bool2 = (Boolean) value;
                AppUtils.checkParameterNotNull(diyPublishActivity, "this$0");
                AppUtils.checkNotNullExpression(bool2, "it");
                // True builds a new uploading dialog, stores it on the activity, and shows it
                // under the activity's tag.
                if (bool2.booleanValue()) {
                    LoadingDialog.Factory companion13 = LoadingDialog.Factory;
                    String string3 = diyPublishActivity.getString(R.string.uploading);
                    AppUtils.checkNotNullExpression(string3, "getString(R.string.uploading)");
                    LoadingDialog loadingDialog = companion13.newInstanceWithText(string3);
                    diyPublishActivity.setDataLoader(loadingDialog);
                    FragmentManager supportFragmentManager3 = diyPublishActivity.getSupportFragmentManager();
                    AppUtils.checkNotNullExpression(supportFragmentManager3, "supportFragmentManager");
                    String tag = diyPublishActivity.getTag();
                    AppUtils.checkNotNullExpression(tag, "TAG");
                    AnalyticsEvents.showDialogSafely(loadingDialog, supportFragmentManager3, tag);
                } else {
                    // False dismisses only the dialog stored by a previous true. If none was
                    // stored, nothing happens.
                    LoadingDialog dataLoader = diyPublishActivity.getDataLoader();
                    if (dataLoader != null) {
                        AnalyticsEvents.dismissDialogSafely(dataLoader);
                    }
                }
                return;
            }
            case 16: {
                FeedFragment wallpapersFragment = (FeedFragment) this.target;
                AppUtils.checkParameterNotNull(wallpapersFragment, "this$0");
                // The emitted value is not consulted. Any emission triggers a full refresh of the
                // home items.
                wallpapersFragment.refreshHomeItems();
                return;
            }
            case 17: {
                BindingFragment chargeListFragment = (ChargeListFragment) this.target;
                Boolean showLoading = (Boolean) value;
                AppUtils.checkParameterNotNull(chargeListFragment, "this$0");
                androidx.viewbinding.ViewBinding binding = chargeListFragment.getBinding();
                AppUtils.checkNotNull(binding);
                View chargeRV = ((ToolbarStatusBinding) binding).recyclerView;
                AppUtils.checkNotNullExpression(chargeRV, "binding.listRV");
                // Same loading-versus-list swap as the couple list case, applied to the charge
                // list and its status page.
                chargeRV.setVisibility(showLoading ? 8 : 0);
                androidx.viewbinding.ViewBinding binding2 = chargeListFragment.getBinding();
                AppUtils.checkNotNull(binding2);
                ((ToolbarStatusBinding) binding2).statusPageView.setLoadingVisible(showLoading);
                return;
            }
            case 18: {
                BindingFragment packsFragment = (ChargePacksFragment) this.target;
                Boolean loading = (Boolean) value;
                AppUtils.checkParameterNotNull(packsFragment, "this$0");
                androidx.viewbinding.ViewBinding binding = packsFragment.getBinding();
                AppUtils.checkNotNull(binding);
                View loadingBar3 = ((WallpaperListBinding) binding).loadingBar;
                AppUtils.checkNotNullExpression(loadingBar3, "binding.loadingBar");
                AppUtils.checkNotNullExpression(loading, "loading");
                // Here the flag drives the loading bar directly: true makes it VISIBLE and false
                // makes it GONE. The list itself is not touched.
                loadingBar3.setVisibility(loading ? 0 : 8);
                return;
            }
            case 19: {
                DorriLorWallpapersFragment fragment3 = (DorriLorWallpapersFragment) this.target;
                final kotlin.Pair pair = (kotlin.Pair) value;
                AppUtils.checkParameterNotNull(fragment3, "this$0");

                // The pair carries the items first and a flag second. The flag decides only
                // whether the show event is logged.
                final List items = (List) pair.getFirst();
                final boolean b2 = (Boolean) pair.getSecond();
                // The list is submitted whether the flag is true or false.
                fragment3.getAdapter().submitList(items);
                if (b2) {
                    int size = items.size();
                    final String source = fragment3.getSource();
                    AppUtils.checkParameterNotNull(source, "source");
                    final Bundle bundle4 = new Bundle();
                    // The count is logged as text. For example, 12 items with the flag set produce
                    // cnt "12" together with the fragment's source under the saved_double event.
                    bundle4.putString("cnt", String.valueOf(size));
                    bundle4.putString("source", source);
                    AnalyticsTracker.logEvent("saved_double", "show", bundle4);
                }
                return;
            }
            case 20: {
                BindingFragment publishedFragment = (PublishedFragment) this.target;
                Boolean loading = (Boolean) value;
                AppUtils.checkParameterNotNull(publishedFragment, "this$0");
                androidx.viewbinding.ViewBinding binding = publishedFragment.getBinding();
                AppUtils.checkNotNull(binding);
                View loadingBar4 = ((WallpaperListBinding) binding).loadingBar;
                AppUtils.checkNotNullExpression(loadingBar4, "binding.loadingBar");
                AppUtils.checkNotNullExpression(loading, "loading");
                // Same loading-bar rule as the packs case: true shows the bar, false hides it.
                loadingBar4.setVisibility(loading ? 0 : 8);
                return;
            }
            case 21: {
                WallpaperSavedFragment fragment4 = (WallpaperSavedFragment) this.target;
                final kotlin.Pair pair2 = (kotlin.Pair) value;
                AppUtils.checkParameterNotNull(fragment4, "this$0");

                final List items2 = (List) pair2.getFirst();
                final boolean b3 = (Boolean) pair2.getSecond();
                // Same shape as the double-wallpaper case, but uses the feed adapter and logs
                // under the saved event instead.
                fragment4.getFeedAdapter().submitList(items2);
                if (b3) {
                    int size2 = items2.size();
                    final String source2 = fragment4.getSource();
                    AppUtils.checkParameterNotNull(source2, "source");
                    final Bundle bundle5 = new Bundle();
                    bundle5.putString("cnt", String.valueOf(size2));
                    bundle5.putString("source", source2);
                    AnalyticsTracker.logEvent("saved", "show", bundle5);
                }
                return;
            }
            case 22: {
                JalviFenDialogFragment fragment5 = (JalviFenDialogFragment) this.target;
                final Integer userCoin = (Integer) value;
                AppUtils.checkParameterNotNull(fragment5, "this$0");
                final CoinsViewLayout coinsView = fragment5.getBinding().coinLayout;
                AppUtils.checkNotNullExpression(userCoin, "it");
                // Updates the balance display first, then stores the balance on the pager adapter.
                coinsView.setBalanceNumber(userCoin);
                StoreAdapter storeAdapter = fragment5.getPagerAdapter();
                storeAdapter.userCoin = userCoin;
                // Each holder currently in the adapter's holders list gets the new balance. For
                // example, with two holders and a balance of 300, both store lists are set to 300.
                for (StoreViewHolder holder : (ArrayList<StoreViewHolder>) storeAdapter.holders) {
                    final StoreListView storeList = holder.binding.rootView;
                    AppUtils.checkNotNullExpression(storeList, "holder.binding.storeList");
                    storeList.setCurrentUserCoin(storeAdapter.userCoin);
                }
                return;
            }
            case 23: {
                SetWpSuccessActivity setWpSuccessActivity = (SetWpSuccessActivity) this.target;
                List wallpaperList = (List) value;
                AppUtils.checkParameterNotNull(setWpSuccessActivity, "this$0");
                // The list is submitted as emitted, without a copy.
                setWpSuccessActivity.getAdapter().submitList(wallpaperList);
                return;
            }
            case 24: {
                SubscribeActivity subscribeActivity = (SubscribeActivity) this.target;
                List products = (List) value;
                AppUtils.checkParameterNotNull(subscribeActivity, "this$0");

                final SubscribeAdapter adapter2 = subscribeActivity.getAdapter();

                // A null adapter is reported as an uninitialized property before the list is
                // checked or submitted.
                if (adapter2 == null) {
                    AppUtils.throwUninitialized("adapter");
                    throw null;
                }
                AppUtils.checkNotNullExpression(products, "it");
                adapter2.submitList(products);
                return;
            }
            case 25: {
                final BlockedListFragment blockedListFragment = (BlockedListFragment) this.target;
                final kotlin.Pair result = (kotlin.Pair) value;
                AppUtils.checkParameterNotNull(blockedListFragment, "this$0");
                // The loading state is reset before the result is examined, so it clears even when
                // the result is null or a failure.
                blockedListFragment.getAdapter().resetLoadingState();
                if (result != null) {
                    // The second element of the pair is the success flag. False shows the failed
                    // toast and leaves the user list unchanged.
                    if (!((Boolean) result.getSecond()).booleanValue()) {
                        ToastsKt.showToastIn(blockedListFragment, R.string.failed);
                    } else {
                        final BlockedUserViewModel viewModel = blockedListFragment.getViewModel();
                        final String key2 = (String) result.getFirst();
                        AppUtils.checkParameterNotNull(key2, "key");
                        final Iterable iterable = (List<FeedItem>) viewModel.getUsers().getValue();
                        // If the users LiveData has no value yet, nothing is removed and the empty
                        // flag is not touched.
                        if (iterable != null) {
                            // keep only the blocked authors other than the one just removed
                            final List remaining = new ArrayList();
                            for (Object next : iterable) {
                                final FeedItem feedItem = (FeedItem) next;
                                boolean b4;
                                // An item is kept only if it is a BlockedAuthor whose key differs
                                // from the removed key, so items of other types are dropped as
                                // well. For example, authors A, B and C with key B leave A and C.
                                if (feedItem instanceof BlockedAuthor && !AppUtils.areEqual(((BlockedAuthor) feedItem).getKey(), key2)) {
                                    b4 = true;
                                }
                                else {
                                    b4 = false;
                                }
                                if (b4) {
                                    remaining.add(next);
                                }
                            }
                            if (remaining.isEmpty()) {
                                // The empty flag is set before the list is updated, so observers
                                // of empty fire first. For example, removing the last remaining
                                // author sets empty to true, then publishes an empty list.
                                viewModel.getEmpty().setValue(Boolean.TRUE);
                            }
                            viewModel.getUsers().setValue(remaining);
                        }
                    }
                }
                return;
            }
            default: {
                FollowListFragment followListFragment = (FollowListFragment) this.target;
                List list = (List) value;
                AppUtils.checkParameterNotNull(followListFragment, "this$0");
                // A null list leaves the follow list unchanged. Any other list replaces the
                // adapter's items wholesale and rebinds every row.
                if (list == null) {
                    return;
                }
                FollowListAdapter followListAdapter = followListFragment.getAdapter();
                Objects.requireNonNull(followListAdapter);
                followListAdapter.getItems().clear();
                followListAdapter.getItems().addAll(list);
                followListAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
