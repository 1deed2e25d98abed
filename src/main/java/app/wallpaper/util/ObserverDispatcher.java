/*
 * Routes LiveData updates for many screens through one Observer class. Each instance pairs a
 * target object (an activity, a fragment, a lifecycle-bound value holder or a Kotlin function)
 * with an integer type. onChanged switches on that type, casts both the target and the emitted
 * value to the types that branch expects, and then updates views, adapters, view models or
 * analytics. Types 0 to 27 each have their own branch, and every other type falls into the default
 * branch, which treats the target as a UserProfileActivity. A type paired with the wrong target,
 * or a value of the wrong class, fails with ClassCastException at that branch's first cast. The
 * dispatcher keeps no state beyond its two final fields; everything it changes lives in the
 * target.
 */
package app.wallpaper.util;

import app.binding.HomeTabsBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ActivityScopeUtils;
import app.analytics.AnalyticsEvents;
import app.binding.BgContentBinding;
import app.binding.CoinsLayoutBinding;
import databinding.ActivityChargeDetailSingleBinding;
import databinding.ActivityWallpaperDetailBinding;
import app.binding.FollowListFragmentBinding;
import app.binding.HomeBinding;
import app.binding.ListRefreshBinding;
import app.binding.LoadingStateBinding;
import app.binding.MainListBinding;
import app.binding.MysteryWallpaperBinding2;
import app.binding.SimpleTextBinding;
import app.binding.ToolbarListBinding2;
import app.binding.ToolbarStatusBinding;
import app.binding.WallpaperDetailBinding2;
import app.binding.WallpaperListBinding;
import app.charge.ChargeListFragment;
import app.charge.ui.ChargePacksFragment;
import app.clicklisteners.ActionLambda;
import app.clicklisteners.PostHideImageAction;
import app.clicklisteners.WallpaperDetailFragment;
import app.jalronix.JalroNixFragment;
import app.couple.list.CoupleListFragment;
import app.dispatch.ViewUtils;
import app.feed.MyDiyFragment;
import app.feed2.PublishedFragment;
import app.feed3.FeedFragment;
import app.follow.FollowListFragment;
import app.like.WallpaperLikedFragment;
import app.rateus.RateUsFragment;
import app.telemetry.AnalyticsTracker;
import app.util.AppUtils;

import blocked.BlockedListFragment;
import blocked.BlockedUserFragment;

import c4.DeviceUtils;

import com.tallatro.charge.data.model.BgContent;
import com.tallatro.jbox2d.BoxRendererView;
import com.tallatro.wallpaper.data.model.GravityImageKt;
import com.tallatro.wallpaper.data.model.GravityWallpaper;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.puzzle.PuzzleConfig;
import com.tallatro.wallpaper.data.model.puzzle.JalviFen;
import com.tallatro.wallpaper.data.model.puzzle.StoreItem;
import com.tallatro.wallpaper.data.model.user.UserInfo;
import com.tallatro.wallpaper.data.model.user.UserSns;
import com.tallatro.wallpaper.misc.util.AutoClearedValue;
import transformation.BackgroundTransformation;
import com.tallatro.wallpaper.misc.util.AutoClearedValueDestroyObserver;
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity;
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity;
import com.tallatro.wallpaper.ui.coins.CoinsViewLayout;
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity;
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity;
import com.tallatro.wallpaper.ui.main.ToolBarLayout;
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleControl;
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity;
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity;
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity;
import com.tallatro.wallpaper.ui.views.EmptyPageLayout;
import com.tallatro.wallpaper.ui.views.StatusPageView;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import ui.charge.ChargeItemAdapter;
import ui.designer.TagListAdapter;
import ui.detail.GravityDetailFragment;
import ui.detail.HideImageAndLoading;
import ui.detail.ShowImageAndLoading;
import ui.detail.ShowImageHideLoading;
import ui.me.LoginState;
import ui.me.MeFragment;
import ui.userprofile.UserProfileListAdapter;
import ui.viewmodel.SingleEvent;

// Shared LiveData observer; the type selects which screen's callback runs.
@SuppressWarnings("unchecked")
public final class ObserverDispatcher implements Observer {
    /**
     * Selects the branch in onChanged. Values 0 to 27 have dedicated cases, and any other value,
     * negatives included, runs the default branch.
     */
    public final int type;
    /**
     * The object the chosen branch casts and acts on. Its runtime class must match the cast in the
     * branch for the given type, or the first line of that branch throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores the pair without any checks, so a mismatched combination only shows up when the first
     * value is delivered, not when the observer is built.
     */
    public ObserverDispatcher(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * Runs once per emitted value. The value is cast per branch, so one instance can only observe
     * data of the class its branch expects.
     */
    @Override
    public void onChanged(Object value) {
        // Each case starts with the same steps: cast the target, cast the value, and check the
        // target through AppUtils before using it. Only then does it touch the target's bindings.
        switch (type) {

            case 0: {
                final AutoClearedValue this$0 = (AutoClearedValue) target;

                final LifecycleOwner it = (LifecycleOwner) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");

                // Only a non-null owner whose lifecycle is non-null gets a destroy observer. Each
                // such emission registers another AutoClearedValueDestroyObserver built around the
                // same holder, so a holder that sees several owners is attached to each of their
                // lifecycles.
                if (it != null) {
                    Lifecycle lifecycle = it.getLifecycle();

                    if (lifecycle != null) {
                        lifecycle.addObserver(new AutoClearedValueDestroyObserver(this$0));
                    }
                }
                break;
            }

            case 1: {
                final ChargeDetailActivity this$0 = (ChargeDetailActivity) target;

                final Integer it = (Integer) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                HomeBinding binding = this$0.getViewBinding();
                AppUtils.checkNotNullExpression(it, "it");
                // The new coin balance goes straight into the activity's coins view. The value is
                // checked first, since a null Integer has no number to show.
                binding.coinsView.setBalanceNumber(it);
                break;
            }

            case 2: {
                final ChargeDetailSingleActivity this$0 = (ChargeDetailSingleActivity) target;

                // The emitted value is never read. Any emission just resets the button content to
                // the set_as string resource.
                AppUtils.checkParameterNotNull(this$0, "this$0");
                ActivityChargeDetailSingleBinding binding = this$0.getViewBinding();

                String string = this$0.getString(R.string.set_as);
                AppUtils.checkNotNullExpression(string, "getString(R.string.set_as)");
                binding.setWallpaper.setContent(string);
                break;
            }

            case 3: {
                final WallpaperDetailFragment this$0 = (WallpaperDetailFragment) target;

                final BgContent it = (BgContent) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                // The view model schedules its hide before the new content reaches the content
                // view, on every emission, whether or not the icon is visible.
                this$0.getViewModel().scheduleHide();
                AppUtils.checkNotNullExpression(it, "it");
                Object viewBinding = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding);
                ((BgContentBinding) viewBinding).contentView.setData(it);
                Object viewBinding2 = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding2);
                // Click handlers are attached only when the icon is visible at the moment the
                // content arrives. If it is hidden or gone, neither the icon nor the progress bar
                // gets a handler in this call.
                if (((BgContentBinding) viewBinding2).icon.getVisibility() == View.VISIBLE) {
                    Object viewBinding3 = this$0.getBinding();
                    AppUtils.checkNotNull(viewBinding3);
                    AppCompatImageView editIconView = ((BgContentBinding) viewBinding3).icon;
                    AppUtils.checkNotNullExpression(editIconView, "binding.imageView");
                    // The icon and the progress bar get debounced handlers with identical timing
                    // arguments. One wraps the fragment in a PostHideImageAction and the other in
                    // an ActionLambda, so each reaches the same fragment.
                    ViewUtils.setDebouncedClick(editIconView, 500L, 500L, new PostHideImageAction(this$0), 1);
                    Object viewBinding4 = this$0.getBinding();
                    AppUtils.checkNotNull(viewBinding4);
                    ProgressBar isVisible = ((BgContentBinding) viewBinding4).progressBar;
                    AppUtils.checkNotNullExpression(isVisible, "binding.loadingBar");
                    ViewUtils.setDebouncedClick(isVisible, 500L, 500L, new ActionLambda(this$0), 1);
                }
                break;
            }

            case 4: {
                final JalroNixFragment this$0 = (JalroNixFragment) target;

                final Boolean isVisible = (Boolean) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                View jalroNixCta = this$0.getBinding().jalroNixCta;
                AppUtils.checkNotNullExpression(jalroNixCta, "binding.jalroNixCta");
                AppUtils.checkNotNullExpression(isVisible, "it");
                // One flag drives three views in opposite ways. When true, the call-to-action
                // becomes INVISIBLE, which keeps its layout space, and the done text and fake
                // coins entry become visible. When false, the call-to-action shows, the done text
                // is GONE and the coins entry is INVISIBLE.
                jalroNixCta.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
                View jalroNixDoneTV = this$0.getBinding().jalroNixDoneTV;
                AppUtils.checkNotNullExpression(jalroNixDoneTV, "binding.jalroNixDoneTV");
                jalroNixDoneTV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                View fakeCoinsEntryLayout = this$0.getBinding().fakeCoinsEntryLayout;
                AppUtils.checkNotNullExpression(fakeCoinsEntryLayout, "binding.fakeCoinsEntryLayout");
                fakeCoinsEntryLayout.setVisibility(!isVisible ? View.INVISIBLE : View.VISIBLE);
                break;
            }

            case 5: {
                final LuckyActivity this$0 = (LuckyActivity) target;

                final Boolean isVisible = (Boolean) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                LoadingStateBinding binding = this$0.getViewBinding();
                View progressBar = binding.progressBar;
                AppUtils.checkNotNullExpression(progressBar, "binding.progressBar");
                // The flag is unboxed in the ternaries below, so a null Boolean would throw
                // NullPointerException there.
                AppUtils.checkNotNullExpression(isVisible, "it");
                // The progress bar follows the flag. When loading starts, the error view and the
                // coins view are both removed; when loading ends, this branch leaves their
                // visibility as it was.
                progressBar.setVisibility(!isVisible ? View.GONE : View.VISIBLE);
                if (isVisible) {
                    SimpleTextBinding simpleTextBinding = this$0.errorBinding;
                    if (simpleTextBinding == null) {
                        // The throw null after throwUninitialized makes the branch end here as far
                        // as the compiler knows. If the helper returned normally, throwing null
                        // would raise a NullPointerException.
                        AppUtils.throwUninitialized("errorBinding");
                        throw null;
                    }
                    View root = simpleTextBinding.root;
                    AppUtils.checkNotNullExpression(root, "errorBinding.root");
                    // 8 is the value of View.GONE, so the error root is removed from layout rather
                    // than just hidden.
                    root.setVisibility(8);
                    CoinsLayoutBinding coinsLayoutBinding = this$0.luckyBinding;
                    if (coinsLayoutBinding == null) {
                        AppUtils.throwUninitialized("luckyBinding");
                        throw null;
                    }
                    View root2 = coinsLayoutBinding.root;
                    AppUtils.checkNotNullExpression(root2, "luckyBinding.root");
                    root2.setVisibility(8);
                }
                break;
            }

            case 6: {
                final CoupleListFragment this$0 = (CoupleListFragment) target;

                final Integer it = (Integer) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                Object viewBinding = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding);
                // The binding is fetched and null-checked through AppUtils before the cast to
                // MainListBinding, and the toolbar then takes the new coin balance.
                ToolBarLayout toolBarLayout = ((MainListBinding) viewBinding).toolBar;
                AppUtils.checkNotNullExpression(it, "it");
                toolBarLayout.setCoinsBalance(it);
                break;
            }

            case 7: {
                final CustomizeGravityActivity this$0 = (CustomizeGravityActivity) target;

                final Boolean it = (Boolean) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                StatusPageView statusPageView = ((HomeTabsBinding) this$0.getViewBinding()).statusView;
                AppUtils.checkNotNullExpression(it, "it");
                // The status page shows its error state when the flag is true and hides it when
                // false. This branch changes no other view.
                statusPageView.setErrorVisible(it);
                break;
            }

            case 8: {
                final CustomizeLiveActivity this$0 = (CustomizeLiveActivity) target;

                final List list = (List) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                ChargeItemAdapter chargeItemAdapter = this$0.chargeAdapter;
                AppUtils.checkNotNullExpression(list, "list");
                // Objects.requireNonNull throws NullPointerException if the adapter field has not
                // been set when the first list arrives.
                Objects.requireNonNull(chargeItemAdapter);
                // Clearing before addAll makes each emission replace the items rather than append.
                // For example, 3 items followed by an emission of 2 leaves 2. Because the item
                // list is changed in place, notifyDataSetChanged is what redraws the RecyclerView.
                chargeItemAdapter.getItems().clear();
                chargeItemAdapter.getItems().addAll(list);
                chargeItemAdapter.notifyDataSetChanged();
                break;
            }

            case 9: {
                final WallpaperDetailActivity this$0 = (WallpaperDetailActivity) target;

                final Integer it = (Integer) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                ActivityWallpaperDetailBinding binding = this$0.getViewBinding();
                CoinsViewLayout coinsViewLayout = binding.coinsEntryLayout;
                AppUtils.checkNotNullExpression(it, "it");
                // The detail screen's coins entry layout takes the emitted balance, using the same
                // call as the charge detail branch.
                coinsViewLayout.setBalanceNumber(it);
                break;
            }

            case 10: {
                final GravityDetailFragment this$0 = (GravityDetailFragment) target;

                final Wallpaper it = (Wallpaper) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                AppUtils.checkNotNullExpression(it, "it");
                // A Wallpaper that is not a GravityWallpaper becomes null here, and the whole
                // branch then does nothing for that emission.
                GravityWallpaper gravityWallpaper = it instanceof GravityWallpaper ? (GravityWallpaper) it : null;
                if (gravityWallpaper != null) {
                    MysteryWallpaperBinding2 mysteryWallpaperBinding2 = this$0.binding;
                    if (mysteryWallpaperBinding2 == null) {
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    }
                    BoxRendererView boxRenderer = mysteryWallpaperBinding2.boxView;
                    // Each emission installs three fresh load callbacks on the box renderer:
                    // start, end and error. Each wraps the same fragment, and any callbacks set by
                    // an earlier emission are replaced.
                    boxRenderer.setOnLoadStart(new ShowImageAndLoading(this$0));
                    boxRenderer.setOnLoadEnd(new HideImageAndLoading(this$0));
                    boxRenderer.setOnLoadError(new ShowImageHideLoading(this$0));
                    Context requireContext = this$0.requireContext();
                    AppUtils.checkNotNullExpression(requireContext, "requireContext()");
                    // Device class decides the request style. Low-end devices get no transition
                    // and skip Glide's memory cache, because skipMemoryCache receives true; other
                    // devices get a cross-fade and keep the memory cache.
                    boolean lowQuality = DeviceUtils.INSTANCE.isLowEndDevice(requireContext);
                    com.bumptech.glide.TransitionOptions requestOptions = lowQuality ? com.bumptech.glide.GenericTransitionOptions.withNoTransition() : com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade();
                    // The request is tied to the hosting activity and shows the feed placeholder
                    // color until the wallpaper image arrives.
                    com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this$0.requireActivity())
                            .load(gravityWallpaper.getImageUrl()).placeholder(R.color.bg_feed_item_place_holder);
                    com.bumptech.glide.RequestBuilder requestBuilder2 = (com.bumptech.glide.RequestBuilder) requestBuilder.transition(requestOptions).skipMemoryCache(lowQuality);
                    MysteryWallpaperBinding2 mysteryWallpaperBinding22 = this$0.binding;
                    if (mysteryWallpaperBinding22 == null) {
                        AppUtils.throwUninitialized("binding");
                        throw null;
                    }
                    requestBuilder2.into(mysteryWallpaperBinding22.imageView);
                    // The gravity image is turned into box elements and handed to the fragment
                    // after the Glide request is started, on every emission of a GravityWallpaper.
                    this$0.setBoxElements(GravityImageKt.toBoxElements(gravityWallpaper.getGravityImage()));
                    // The mystery overlay is set both ways: shown when the wallpaper has a
                    // mystery-and-unlock state, hidden otherwise. This way the overlay never keeps
                    // the state of a previously delivered wallpaper.
                    if (gravityWallpaper.getHasMysteryAndUnlock()) {
                        MysteryWallpaperBinding2 mysteryWallpaperBinding23 = this$0.binding;
                        if (mysteryWallpaperBinding23 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = mysteryWallpaperBinding23.mysteryView;
                        AppUtils.checkNotNullExpression(mysteryView, "binding.mysteryView");
                        ViewUtils.show(mysteryView);
                    } else {
                        MysteryWallpaperBinding2 mysteryWallpaperBinding24 = this$0.binding;
                        if (mysteryWallpaperBinding24 == null) {
                            AppUtils.throwUninitialized("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView2 = mysteryWallpaperBinding24.mysteryView;
                        AppUtils.checkNotNullExpression(mysteryView2, "binding.mysteryView");
                        ViewUtils.hide(mysteryView2);
                    }
                }
                break;
            }

            case 11: {
                final DiyDetailActivity this$0 = (DiyDetailActivity) target;

                final Boolean it = (Boolean) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                // The result is unboxed by the if, so a null Boolean would throw
                // NullPointerException before anything else runs.
                AppUtils.checkNotNullExpression(it, "result");
                // A true result closes the activity. The login state is marked as logged in after
                // either result, false included.
                if (it) {
                    this$0.finish();
                }
                LoginState.instance.markLoggedIn();
                break;
            }

            case 12: {
                final FeedFragment this$0 = (FeedFragment) target;

                final Boolean it = (Boolean) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                // The Boolean is never read. Any emission, true or false, refreshes the home
                // items.
                this$0.refreshHomeItems();
                break;
            }

            case 13: {
                final kotlin.jvm.functions.Function1 tmp0 = (kotlin.jvm.functions.Function1) target;

                final SingleEvent p0 = (SingleEvent) value;

                AppUtils.checkParameterNotNull(tmp0, "$tmp0");
                // Forwards the event unchanged to a Kotlin function, which lets a lambda observe
                // LiveData through this class under type 13.
                tmp0.invoke(p0);
                break;
            }

            case 14: {
                final ChargeListFragment this$0 = (ChargeListFragment) target;

                final Integer it = (Integer) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                Object viewBinding = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding);
                // The binding is cast to ToolbarStatusBinding here, and its toolbar takes the
                // balance the same way the couple list branch does.
                ToolBarLayout toolBarLayout = ((ToolbarStatusBinding) viewBinding).toolbar;
                AppUtils.checkNotNullExpression(it, "it");
                toolBarLayout.setCoinsBalance(it);
                break;
            }

            case 15: {
                final MeFragment this$0 = (MeFragment) target;

                final List list = (List) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                Object viewBinding = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding);
                RecyclerView recyclerView = ((ListRefreshBinding) viewBinding).recyclerView;
                AppUtils.checkNotNullExpression(recyclerView, "binding.recyclerList");
                // The list is made visible and the pull-to-refresh spinner is stopped before the
                // new list is submitted. An empty or null list still ends the refresh.
                ViewUtils.show(recyclerView);
                Object viewBinding2 = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding2);
                ((ListRefreshBinding) viewBinding2).refreshLayout.setRefreshing(false);
                this$0.getAdapter().submitList(list);
                break;
            }

            case 16: {
                final ChargePacksFragment this$0 = (ChargePacksFragment) target;

                final kotlin.Pair it = (kotlin.Pair) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                // The Pair carries the packs list first and, second, a flag that decides whether a
                // show event is logged. The list is submitted whatever the flag.
                List list = (List) it.getFirst();
                boolean booleanValue = (Boolean) it.getSecond();
                this$0.getAdapter().submitList(list);
                if (booleanValue) {
                    // The count is the submitted list's size sent as a string. For example, 4
                    // packs gives "cnt" = "4" alongside the fragment's source, logged as a show
                    // event for saved charge packs.
                    int size = list.size();
                    String str = this$0.getSource();
                    AppUtils.checkParameterNotNull(str, "source");
                    Bundle bundle = new Bundle();
                    bundle.putString("cnt", String.valueOf(size));
                    bundle.putString("source", str);
                    AnalyticsTracker.logEvent("saved_charge_pack", "show", bundle);
                }
                break;
            }

            case 17: {
                final MyDiyFragment this$0 = (MyDiyFragment) target;

                final Boolean value1 = (Boolean) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                Object viewBinding = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding);
                RecyclerView recyclerView = ((WallpaperListBinding) viewBinding).recyclerView;
                AppUtils.checkNotNullExpression(recyclerView, "binding.recyclerList");
                // True means the list is empty. The recycler is then GONE and the empty layout
                // visible, and false reverses both, so exactly one of the two shows.
                recyclerView.setVisibility(!value1 ? View.VISIBLE : View.GONE);
                Object viewBinding2 = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding2);
                EmptyPageLayout emptyPageLayout = ((WallpaperListBinding) viewBinding2).emptyLayout;
                AppUtils.checkNotNullExpression(emptyPageLayout, "binding.emptyLayout");
                emptyPageLayout.setVisibility(value1 ? View.VISIBLE : View.GONE);
                // The DIY show event is logged on every emission, empty or not, with the same
                // leading 0 and the fragment's source.
                AnalyticsEvents.logDiyShow(0, this$0.getSource());
                break;
            }

            case 18: {
                final WallpaperLikedFragment this$0 = (WallpaperLikedFragment) target;

                final Boolean value1 = (Boolean) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                Object viewBinding = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding);
                RecyclerView recyclerView = ((WallpaperListBinding) viewBinding).recyclerView;
                AppUtils.checkNotNullExpression(recyclerView, "binding.recyclerList");
                // Same pairing as the DIY list: true removes the recycler and shows the empty
                // layout, and false does the opposite.
                recyclerView.setVisibility(!value1 ? View.VISIBLE : View.GONE);
                Object viewBinding2 = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding2);
                EmptyPageLayout emptyPageLayout = ((WallpaperListBinding) viewBinding2).emptyLayout;
                AppUtils.checkNotNullExpression(emptyPageLayout, "binding.emptyLayout");
                emptyPageLayout.setVisibility(value1 ? View.VISIBLE : View.GONE);
                // The liked show event is logged on every emission, empty or not, with a leading 0
                // and the fragment's source.
                AnalyticsEvents.logLikedShow(0, this$0.getSource());
                break;
            }

            case 19: {
                final PublishedFragment this$0 = (PublishedFragment) target;

                final List list = (List) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                boolean z = true;
                // A null or empty list is skipped entirely, so the adapter keeps its previous
                // items rather than being cleared.
                if (list == null || list.isEmpty()) {
                    z = false;
                }
                if (z) {
                    // toMutableList builds a new list, so the adapter receives its own mutable
                    // list instead of the emitted one.
                    this$0.getAdapter().submitList(kotlin.collections.CollectionsKt.toMutableList((Collection) list));
                }
                break;
            }

            case 20: {
                final SettingsActivity this$0 = (SettingsActivity) target;

                final List list = (List) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                // The list is submitted as is. Unlike the published list branch, a null or empty
                // list here reaches submitList and replaces the middle adapter's contents.
                this$0.getMiddleAdapter().submitList(list);
                break;
            }

            case 21: {
                final PuzzleActivity this$0 = (PuzzleActivity) target;

                final PuzzleConfig puzzleConfig = (PuzzleConfig) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                // The control must be set before any config arrives, even an empty one, because
                // the uninitialized check runs before the emptiness test.
                PuzzleControl control = this$0.control;
                if (control == null) {
                    AppUtils.throwUninitialized("control");
                    throw null;
                }
                AppUtils.checkNotNullExpression(puzzleConfig, "config");
                // Store amounts change only when the config is not empty and has a store. For each
                // of the two items looked up, a missing item gives 2. For example, if only the
                // first item is found, with amount 5, the amounts become 5 and 2.
                if (!puzzleConfig.isEmpty()) {
                    JalviFen store = puzzleConfig.getStore();
                    if (store != null) {
                        StoreItem findStoreTypeItem = store.findStoreTypeItem(1, 1);
                        StoreItem findStoreTypeItem2 = store.findStoreTypeItem(2, 1);
                        control.storeTypeOneAmount = findStoreTypeItem != null ? findStoreTypeItem.getAmount() : 2;
                        control.storeTypeTwoAmount = findStoreTypeItem2 != null ? findStoreTypeItem2.getAmount() : 2;
                    }
                }
                // The ad update time is applied for every config, including empty ones and configs
                // without a store.
                this$0.getAdManager().setUpdateAdTime(puzzleConfig.getUpdateAdTime());
                break;
            }

            case 22: {
                final RateUsFragment this$0 = (RateUsFragment) target;

                final Integer value1 = (Integer) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                View[] viewArr = this$0.startViews;
                if (viewArr != null) {
                    int length = viewArr.length;
                    for (int i = 0; i < length; i++) {
                        View view = viewArr[i];
                        AppUtils.checkNotNullExpression(value1, "score");
                        // Each star view is selected when its index is below the score. With five
                        // views and a score of 3, indices 0 to 2 are selected and 3 to 4 are not;
                        // a score of 0 clears all, and one at or above the array length selects
                        // all.
                        view.setSelected(i < value1);
                    }
                } else {
                    // Reached only when the star view array was never assigned. Nothing is
                    // selected, and the branch ends by throwing.
                    AppUtils.throwUninitialized("startViews");
                    throw null;
                }
                break;
            }

            case 23: {
                final CategoryContentActivity this$0 = (CategoryContentActivity) target;

                final Boolean error = (Boolean) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                ToolbarListBinding2 binding = this$0.getViewBinding();
                Group errorGroup = binding.emptyGroup;
                AppUtils.checkNotNullExpression(errorGroup, "binding.emptyGroup");
                AppUtils.checkNotNullExpression(error, "error");
                // The empty group shows when the error flag is true and is GONE otherwise. The
                // flag is checked before unboxing.
                errorGroup.setVisibility(error ? View.VISIBLE : View.GONE);
                break;
            }

            case 24: {
                final BlockedListFragment this$0 = (BlockedListFragment) target;

                final Boolean isVisible = (Boolean) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                Object viewBinding = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding);
                View loadingBar = ((FollowListFragmentBinding) viewBinding).loadingBar;
                AppUtils.checkNotNullExpression(loadingBar, "binding.loadingBar");
                AppUtils.checkNotNullExpression(isVisible, "isVisible");
                // Only the loading bar follows the flag in this branch. True shows it, and false
                // removes it with GONE.
                loadingBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                break;
            }

            case 25: {
                final BlockedUserFragment this$0 = (BlockedUserFragment) target;

                final Boolean isVisible = (Boolean) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                Object viewBinding = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding);
                View emptyTV = ((FollowListFragmentBinding) viewBinding).emptyTV;
                AppUtils.checkNotNullExpression(emptyTV, "binding.emptyTV");
                AppUtils.checkNotNullExpression(isVisible, "isVisible");
                // The flag drives both views in opposite ways. True shows the empty text and
                // removes the list, false shows the list and removes the empty text, so exactly
                // one of them is visible.
                emptyTV.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                Object viewBinding2 = this$0.getBinding();
                AppUtils.checkNotNull(viewBinding2);
                View recyclerList = ((FollowListFragmentBinding) viewBinding2).recyclerList;
                AppUtils.checkNotNullExpression(recyclerList, "binding.recyclerList");
                recyclerList.setVisibility(!isVisible ? View.VISIBLE : View.GONE);
                break;
            }

            case 26: {
                final DesignerActivity this$0 = (DesignerActivity) target;

                final UserInfo it = (UserInfo) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                // The same avatar URL is loaded twice: once plainly into the avatar view, and once
                // through BackgroundTransformation into the second image view.
                com.bumptech.glide.Glide.with(this$0).load(it.getImg()).into(((WallpaperDetailBinding2) this$0.getViewBinding()).avatarView);
                com.bumptech.glide.Glide.with(this$0).load(it.getImg()).transform(new BackgroundTransformation())
                        .into(((WallpaperDetailBinding2) this$0.getViewBinding()).editIconView);
                ((WallpaperDetailBinding2) this$0.getViewBinding()).titleText.setText(it.getName());
                ((WallpaperDetailBinding2) this$0.getViewBinding()).descriptionText.setText(it.getHomeUrl());
                ((WallpaperDetailBinding2) this$0.getViewBinding()).footerText.setText(it.getIntroduction());
                TextView textView = ((WallpaperDetailBinding2) this$0.getViewBinding()).statsText;
                int following = it.getFollowingCount();
                // Negative counts are clamped to 0 before display. For example, -1 shows "0" and
                // 12 shows "12". Followers are clamped the same way inline below.
                if (following < 0) {
                    following = 0;
                }
                textView.setText(String.valueOf(following));
                TextView textView2 = ((WallpaperDetailBinding2) this$0.getViewBinding()).infoText;
                int followers = it.getFollowerCount();
                textView2.setText(String.valueOf(followers >= 0 ? followers : 0));
                View siteTV = ((WallpaperDetailBinding2) this$0.getViewBinding()).descriptionText;
                AppUtils.checkNotNullExpression(siteTV, "binding.siteTV");
                String homeUrl = it.getHomeUrl();
                // The site text was set above either way; only its visibility depends on the home
                // URL being non-null and not being blank.
                boolean z = homeUrl == null || kotlin.text.StringsKt.isBlank(homeUrl);
                siteTV.setVisibility((!z) ? View.VISIBLE : View.GONE);
                View sloganTV = ((WallpaperDetailBinding2) this$0.getViewBinding()).footerText;
                AppUtils.checkNotNullExpression(sloganTV, "binding.sloganTV");
                String introduction = it.getIntroduction();
                boolean z2 = introduction == null || kotlin.text.StringsKt.isBlank(introduction);
                sloganTV.setVisibility((!z2) ? View.VISIBLE : View.GONE);
                View authIV = ((WallpaperDetailBinding2) this$0.getViewBinding()).backIconView;
                AppUtils.checkNotNullExpression(authIV, "binding.authIV");
                // The auth icon shows for any nonzero isAuth value and is GONE only for 0.
                authIV.setVisibility((it.isAuth() != 0) ? View.VISIBLE : View.GONE);
                RecyclerView commentRecycler = ((WallpaperDetailBinding2) this$0.getViewBinding()).commentRecycler;
                String tags = it.getTags();
                List filterNot = null;
                if (tags != null) {
                    // Comma-separated tags, blank entries dropped
                    Iterable parts = kotlin.text.StringsKt.split(tags, new char[]{','}, false, 0);
                    filterNot = new ArrayList<>();
                    for (Object part : parts) {
                        if (!kotlin.text.StringsKt.isBlank((String) part)) {
                            filterNot.add(part);
                        }
                    }
                }
                boolean z3 = true;
                // The tag list is shown only when at least one non-blank part remains. For
                // example, "a,,b" splits into "a", "" and "b", which leaves a two-tag adapter,
                // while "," leaves none and removes the recycler. Parts are not trimmed, so "a, b"
                // keeps " b" with its space.
                if ((filterNot == null || filterNot.isEmpty()) == false) {
                    TagListAdapter tagListAdapter = new TagListAdapter(filterNot);
                    commentRecycler.setAdapter(tagListAdapter);
                    commentRecycler.setVisibility(View.VISIBLE);
                } else {
                    AppUtils.checkNotNullExpression(commentRecycler, "");
                    commentRecycler.setVisibility(View.GONE);
                }
                View mailIV = ((WallpaperDetailBinding2) this$0.getViewBinding()).moreIconView;
                AppUtils.checkNotNullExpression(mailIV, "binding.mailIV");
                String email = it.getEmail();
                boolean z4 = email == null || kotlin.text.StringsKt.isBlank(email);
                // The mail icon needs a non-blank email and getEmailPublic() equal to 0. If either
                // fails, it is GONE.
                mailIV.setVisibility((!z4 && it.getEmailPublic() == 0) ? View.VISIBLE : View.GONE);
                List<UserSns> sns = it.getSns();
                // The four social icons are updated only when the user has a non-null, non-empty
                // account list. Otherwise they keep whatever visibility they had before this
                // emission.
                if ((sns == null || sns.isEmpty()) == false) {
                    View facebookIV = ((WallpaperDetailBinding2) this$0.getViewBinding()).closeIconView;
                    AppUtils.checkNotNullExpression(facebookIV, "binding.facebookIV");
                    boolean z5 = false;
                    // Each icon is visible when any entry's account equals that icon's fixed name.
                    // Each scan stops at the first match, and a list without the name leaves the
                    // flag false.
                    if (!(sns instanceof Collection) || !sns.isEmpty()) {
                        Iterator<UserSns> iterator = sns.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            if (AppUtils.areEqual(iterator.next().getAccount(), "facebook")) {
                                z5 = true;
                                break;
                            }
                        }
                    }
                    facebookIV.setVisibility(z5 ? View.VISIBLE : View.GONE);
                    View telegramIV = ((WallpaperDetailBinding2) this$0.getViewBinding()).favoriteIconView;
                    AppUtils.checkNotNullExpression(telegramIV, "binding.telegramIV");
                    boolean z6 = false;
                    if (!(sns instanceof Collection) || !sns.isEmpty()) {
                        Iterator<UserSns> iterator2 = sns.iterator();
                        while (true) {
                            if (!iterator2.hasNext()) {
                                break;
                            }
                            if (AppUtils.areEqual(iterator2.next().getAccount(), "telegram")) {
                                z6 = true;
                                break;
                            }
                        }
                    }
                    telegramIV.setVisibility(z6 ? View.VISIBLE : View.GONE);
                    View instagramIV = ((WallpaperDetailBinding2) this$0.getViewBinding()).shareIconView;
                    AppUtils.checkNotNullExpression(instagramIV, "binding.instagramIV");
                    boolean z7 = false;
                    if (!(sns instanceof Collection) || !sns.isEmpty()) {
                        Iterator<UserSns> iterator3 = sns.iterator();
                        while (true) {
                            if (!iterator3.hasNext()) {
                                break;
                            }
                            if (AppUtils.areEqual(iterator3.next().getAccount(), "instagram")) {
                                z7 = true;
                                break;
                            }
                        }
                    }
                    instagramIV.setVisibility(z7 ? View.VISIBLE : View.GONE);
                    View whatsappIV = ((WallpaperDetailBinding2) this$0.getViewBinding()).shareButtonIcon;
                    AppUtils.checkNotNullExpression(whatsappIV, "binding.whatsappIV");
                    // The last scan runs the other way round: z3 starts true and stays true on a
                    // match, and running out of entries sets it false.
                    if (sns instanceof Collection && sns.isEmpty()) {
                        z3 = false;
                    } else {
                        Iterator<UserSns> iterator4 = sns.iterator();
                        while (true) {
                            if (!iterator4.hasNext()) {
                                z3 = false;
                                break;
                            }
                            if (AppUtils.areEqual(iterator4.next().getAccount(), "whatsapp")) {
                                break;
                            }
                        }
                    }
                    whatsappIV.setVisibility(z3 ? View.VISIBLE : View.GONE);
                }
                // The analytics bundle starts from the view model's state and gains the screen
                // source. The designer show event is logged after the whole screen is filled.
                Bundle bundle = this$0.getViewModel().copyState();
                String source = this$0.getSource();
                AppUtils.checkParameterNotNull(source, "source");
                bundle.putString("source", source);
                AnalyticsTracker.logEvent("designer", "show", bundle);
                break;
            }

            case 27: {
                final FollowListFragment this$0 = (FollowListFragment) target;

                final kotlin.Pair it = (kotlin.Pair) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                // The adapter's loading state is reset first on every emission, even a null one,
                // so a finished request never leaves the adapter loading.
                this$0.getAdapter().resetLoading();
                if (it != null) {
                    // The Pair holds a user id and a success flag. Failure only shows a toast,
                    // while success updates that user's relation with 1 in the view model.
                    if (!((Boolean) it.getSecond())) {
                        ActivityScopeUtils.showToast(this$0, R.string.failed);
                    } else {
                        this$0.getViewModel().updateRelation((String) it.getFirst(), 1);
                        // On success the follow event is re-posted with TRUE unless the page type
                        // is "Following", so other follow observers learn of the change.
                        if (!AppUtils.areEqual(this$0.getPageType(), "Following")) {
                            this$0.getFollowViewModel().getFollowEvent().setValue(new kotlin.Pair(it.getFirst(), Boolean.TRUE));
                        }
                    }
                }
                break;
            }

            // Catches every type outside 0 to 27, so any such type must be paired with a
            // UserProfileActivity target.
            default: {
                final UserProfileActivity this$0 = (UserProfileActivity) target;

                final List list = (List<?>) value;

                AppUtils.checkParameterNotNull(this$0, "this$0");
                boolean z = true;
                // A null or empty list is ignored, so the adapter keeps the profiles it already
                // had.
                if (list == null || list.isEmpty()) {
                    z = false;
                }
                if (z) {
                    UserProfileListAdapter profileAdapter = this$0.getProfileAdapter();
                    Objects.requireNonNull(profileAdapter);
                    AppUtils.checkParameterNotNull(list, "list");
                    // The profiles are cleared and then refilled so the new list replaces the old
                    // one. notifyDataSetChanged follows because the adapter's list was changed in
                    // place.
                    profileAdapter.getProfiles().clear();
                    profileAdapter.getProfiles().addAll(list);
                    profileAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
