/*
 * Routes LiveData value changes to one of many screens. Each instance pairs a screen object with
 * an integer kind, and onChanged casts both the screen and the incoming value to the types that
 * kind expects before it updates views, view models, adapters or dialogs on that screen. Kinds 0
 * through 27 each have their own branch, and every other value falls to the login-completion
 * branch. Most branches turn a Boolean into an Android visibility code: 0 shows a view, 4 hides it
 * but keeps its space, and 8 removes it from layout. The lucky-spin branch is the largest: it
 * copies a server result into the spin view model, rebuilds cumulative draw weights and marks
 * entries already drawn.
 */
package app.clicklisteners;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import app.analytics.AnalyticsEvents;
import app.binding.CoinsLayoutBinding;
import app.binding.FollowListFragmentBinding;
import app.binding.HomeBinding;
import app.binding.LoadingStateBinding;
import app.binding.MainBinding;
import app.binding.MainListBinding;
import app.binding.MysteryPlayerBinding;
import app.binding.MysteryWallpaperBinding;
import app.binding.PhotoMakerBinding;
import app.binding.RecyclerGroupBinding;
import app.binding.SimpleTextBinding;
import app.binding.LoadingBinding2;
import app.binding.ToolbarStatusBinding;
import app.binding.WallpaperListBinding;
import app.coins.lucky.LuckyViewModel;
import app.coins.lucky.WeightedDrawer;
import app.jalronix.JalroNixFragment;
import app.charge.ChargeListFragment;
import app.couple.list.CoupleListFragment;
import app.dialogs.LoadingDialog;
import app.dispatch.ViewUtils;
import app.feed.MyDiyFragment;
import app.home.HomeFragment;
import app.like.WallpaperLikedFragment;
import app.like.WallpaperLikedViewModel;
import app.rateus.RateUsFragment;
import app.saved.WallpaperSavedFragment;
import app.ui.category2.CategoryFragment;
import app.util2.FileUtils;
import app.util.AppUtils;
import ui.viewmodel.SingleEvent;

import ads.WallpaperFeedNative;

import c4.DeviceUtils;

import blocked.BlockedListFragment;
import blocked.BlockedUserFragment;

import customize.CustomizeFreeViewModel;

import dorrilor.DorriLorWallpapersFragment;

import ui.couple.setas.CoupleWallpaperSetAsFragment;
import ui.detail.AnimDetailFragment;
import ui.detail.VideoDetailFragment;
import ui.me.MeFragment;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.tallatro.charge.data.model.ChargeResource;
import com.tallatro.wallpaper.data.model.AnimWallpaper;
import com.tallatro.wallpaper.data.model.GravityWallpaper;
import com.tallatro.wallpaper.data.model.VideoWallpaper;
import com.tallatro.wallpaper.data.model.Wallpaper;
import com.tallatro.wallpaper.data.model.coin.Lucky;
import com.tallatro.wallpaper.data.model.coin.LuckyKt;
import com.tallatro.wallpaper.data.model.coin.LuckyResult;
import com.tallatro.wallpaper.data.model.puzzle.StoreItem;
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity;
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity;
import com.tallatro.wallpaper.ui.coins.lucky.LuckyActivity;
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity;
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity;
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.tallatro.wallpaper.ui.diy.action.ObreVelActivity;
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity;
import com.tallatro.wallpaper.ui.diy.preview.DiyPreviewActivity;
import com.tallatro.wallpaper.ui.main.MainActivity;
import com.tallatro.wallpaper.ui.main.ToolBarLayout;
import com.tallatro.wallpaper.ui.my.settings.SettingsActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity;
import com.tallatro.wallpaper.ui.puzzle.PuzzleControl;
import com.tallatro.wallpaper.ui.splash.SplashActivity;
import com.tallatro.wallpaper.ui.user.complete.LoginCompleteActivity;
import com.tallatro.wallpaper.ui.video.LiveWpControllerImpl;

import cool.wallpapers.themes.widget.icon.background.pack.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One Observer class serves every screen, so each kind must be paired with the target type the
 * switch below expects for it. A mismatch only shows up as a ClassCastException when the first
 * value arrives, not at construction.
 */
public final class DispatchingObserver implements Observer {

	/**
	 * Read on every onChanged call. Values 0 to 27 pick a named branch, and any other number,
	 * negative ones included, reaches the default login-completion branch.
	 */
	public final int kind;

	/**
	 * Screen instance that the chosen branch casts and updates. It is held as Object so one class
	 * can carry any activity or fragment type.
	 */
	public final Object target;

	/**
	 * Both fields are final, so an instance stays bound to one screen and one branch for its whole
	 * life. Observing a different value needs a new instance.
	 */
	public DispatchingObserver(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Runs on each emitted value. Every branch casts o to its own type, so a value of the wrong
	 * type fails at the cast instead of being skipped, and branches that unbox a Boolean or
	 * Integer cannot take a null value.
	 */
	@Override
	public void onChanged(Object o) {
		// kind selects which screen and which observed value this instance handles
		switch (this.kind) {

			// Kind 0 ignores the event payload and moves the pager to index 1 with smooth
			// scrolling, so every emission, repeated or not, lands on that page.
			case 0: {
				ChargeDetailActivity activity = (ChargeDetailActivity) target;
				SingleEvent event = (SingleEvent) o;
				AppUtils.checkParameterNotNull(activity, "this$0");
				((HomeBinding) activity.getViewBinding()).viewPager.setCurrentItem(1, true);

				return;
			}

			// Kind 1 passes the Boolean straight to setDimVisible without mapping it to a
			// visibility code here.
			case 1: {
				ChargeDetailSingleActivity activity = (ChargeDetailSingleActivity) target;
				Boolean dimVisible = (Boolean) o;
				int defaultIndex = ChargeDetailSingleActivity.DEFAULT_INDEX;
				AppUtils.checkParameterNotNull(activity, "this$0");
				activity.setDimVisible(dimVisible);

				return;
			}


			// Kind 2 writes each emitted string into the call-to-action text, replacing whatever
			// text was there before.
			case 2: {
				JalroNixFragment fragment = (JalroNixFragment) target;
				String title = (String) o;
				JalroNixFragment.Companion companion = JalroNixFragment.Companion;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				fragment.getBinding().jalroNixCta.setText(title);

				return;
			}


			// Kind 3 rebuilds the lucky screen from a server result in a fixed order. It swaps the
			// loading and error views for the spin layout, copies config into the view model and
			// rebuilds the draw weights. It then marks entries already drawn and finally shows a
			// countdown when the config state is 1.
			case 3: {
				LuckyActivity activity = (LuckyActivity) target;
				LuckyResult result = (LuckyResult) o;
				AppUtils.checkParameterNotNull(activity, "this$0");
				View loadingView = (View) ((LoadingStateBinding) activity.getViewBinding()).progressBar;
				AppUtils.checkNotNullExpression(loadingView, "binding.loadingView");
				// 8 removes the loading view from layout now that a result has arrived; the error
				// root below is removed the same way.
				loadingView.setVisibility(8);
				SimpleTextBinding errorBinding = activity.errorBinding;
				View errorRoot;
				if (errorBinding == null) {
					AppUtils.throwUninitialized("errorBinding");
				}

				errorRoot = errorBinding.root;
				AppUtils.checkNotNullExpression(errorRoot, "errorBinding.root");
				errorRoot.setVisibility(8);
				// The lucky binding is read from the activity field and checked again before each
				// later use, not kept from this first read.
				CoinsLayoutBinding luckyBinding = activity.luckyBinding;
				if (luckyBinding == null) {
					AppUtils.throwUninitialized("luckyBinding");
				}

				ConstraintLayout luckyRoot = (ConstraintLayout) luckyBinding.root;
				AppUtils.checkNotNullExpression(luckyRoot, "luckyBinding.root");
				// The spin layout is shown before any data is applied, so the fields below update
				// views that are already visible.
				ViewUtils.show((View) luckyRoot);
				AppUtils.checkNotNullExpression(result, "result");
				List<Lucky> luckyList = result.getLuckyList();
				LuckyViewModel viewModel = activity.getViewModel();
				// Config state, countdown start and luck number are copied as given; only the
				// exempt-ad fields below depend on a day comparison.
				viewModel.getLuckyConfig().setConfigState(result.getConfigState());
				viewModel.getLuckyConfig().setStartCountDownTime(result.getStartCountDownTime());
				viewModel.getLuckyConfig().setLuckNumber(result.getLuckNumber());
				// The server time is multiplied by 1000 before it is compared with the exempt-ad
				// time; for example, a server value of 5 becomes 5000.
				long serverTime = result.getServerTime() * 1000L;
				// Both branches store the scaled server time as the new exempt-ad time. Only a
				// same-day match carries the server's exempt-ad count forward; any other day
				// restarts the count at 0.
				if (FileUtils.INSTANCE.isSameDay(serverTime, result.getExemptAdTime())) {
					viewModel.getLuckyConfig().setExemptAdTime(serverTime);
					viewModel.getLuckyConfig().setExemptAdNumber(result.getExemptAdNumber());
				} else {
					viewModel.getLuckyConfig().setExemptAdTime(serverTime);
					viewModel.getLuckyConfig().setExemptAdNumber(0);
				}

				// The reset is applied before new items and weights are loaded below, so it acts
				// on the drawer before this result fills it.
				if (result.isResetLucky()) {
					activity.getLuckySpinState().reset();
				}

				CoinsLayoutBinding currentBinding = activity.luckyBinding;
				if (currentBinding == null) {
					AppUtils.throwUninitialized("luckyBinding");
				}

				// The spin view takes its state from getSpinState, a different getter from
				// getLuckySpinState, which supplies the drawer.
				currentBinding.luckSpin.setSpinState(activity.getSpinState());
				// With a null lucky list, the drawer, its picked marks and the item layout keep
				// their previous contents. Only the countdown step below can still run.
				if (luckyList != null) {
					WeightedDrawer drawer = activity.getLuckySpinState();
					List<Double> probabilityList = LuckyKt.toProbabilityList(luckyList);
					// Items and weights are replaced rather than merged, so a shorter list from a
					// later result leaves no stale entries behind.
					drawer.getItems().clear();
					drawer.getItems().addAll(probabilityList);
					drawer.getWeights().clear();
					ArrayList probabilities = drawer.getItems();
					// cumulative share of each entry in the total weight
					double cumulative = 0.0;
					// The total is summed in a first pass because each weight divides a running
					// sum by it. With items 1, 1 and 2 the total is 4 and the weights come out as
					// 0.25, 0.5 and 1.0. A total of 0 would make each weight 0/0, which is NaN in
					// double arithmetic.
					double total = 0.0;
					for (Object value : probabilities) {
						total += ((Number) value).doubleValue();
					}
					// The running sum adds items in the same order as the total, so when the total
					// is nonzero and finite the last weight is exactly total divided by itself,
					// 1.0.
					for (Object value : drawer.getItems()) {
						cumulative += ((Number) value).doubleValue();
						drawer.getWeights().add(Double.valueOf(cumulative / total));
					}
					// Sorting keeps the weight list ascending. With nonnegative items the running
					// sums already rise, so the sort only reorders anything when some item is
					// negative.
					java.util.Collections.sort(drawer.getWeights());
					WeightedDrawer lotteryDrawer = activity.getLuckySpinState();
					// Indices already drawn come from the server and are marked only after the
					// weights are rebuilt, so markPicked works against this result's entries. A
					// null or empty list marks nothing.
					List<Integer> alreadyLotteryList = result.getAlreadyLotteryList();
					if (alreadyLotteryList != null && !alreadyLotteryList.isEmpty()) {
						if (!lotteryDrawer.getWeights().isEmpty()) {
							alreadyLotteryList.size();
							lotteryDrawer.getWeights().size();
						}
						// Each index is unboxed through Number.intValue before it is marked;
						// duplicates are passed to markPicked as often as they appear.
						Iterator<Integer> iterator = alreadyLotteryList.iterator();
						while (iterator.hasNext()) {
							lotteryDrawer.markPicked(((Number) iterator.next()).intValue());
						}
					}
					// The item layout receives the whole result, not only the probabilities
					// converted from it.
					currentBinding = activity.luckyBinding;
					if (currentBinding == null) {
						AppUtils.throwUninitialized("luckyBinding");
					}

					currentBinding.luckLayout.setItems(result);
				}

				// Only config state 1 calls showResult with the remaining countdown time. This
				// check runs whether or not the lucky list was null.
				if (result.getConfigState() == 1) {
					long residueCountTime = result.getResidueCountTime();
					currentBinding = activity.luckyBinding;
					if (currentBinding == null) {
						AppUtils.throwUninitialized("luckyBinding");
					}

					currentBinding.luckSpin.showResult(residueCountTime);
				}

				return;
			}


			// Kind 4 passes the Boolean to the coin guide on the couple list toolbar. Kind 15 does
			// the same through a different binding type.
			case 4: {
				CoupleListFragment fragment = (CoupleListFragment) target;
				Boolean isVisible = (Boolean) o;
				CoupleListFragment.Companion companion = CoupleListFragment.Companion;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				ViewBinding binding = fragment.getBinding();
				AppUtils.checkNotNull(binding);
				ToolBarLayout toolBarLayout = ((MainListBinding) binding).toolBar;
				AppUtils.checkNotNullExpression(isVisible, "isVisible");
				toolBarLayout.setCoinGuideVisible(isVisible);

				return;
			}


			// Kind 5 swaps the apply label for a progress bar while applying. True sets the label
			// to 4, invisible with its space kept so the row does not shift, and the bar to 0.
			// False sets the label to 0 and removes the bar with 8.
			case 5: {
				CoupleWallpaperSetAsFragment fragment = (CoupleWallpaperSetAsFragment) target;
				Boolean applying = (Boolean) o;
				CoupleWallpaperSetAsFragment.Companion companion = CoupleWallpaperSetAsFragment.Companion;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				View applyView = fragment.getBinding().wallpaperApplyTV;
				AppUtils.checkNotNullExpression(applyView, "binding.wallpaperApplyTV");
				AppUtils.checkNotNullExpression(applying, "it");
				byte applyVisibility;
				if (applying) {
					applyVisibility = 4;
				} else {
					applyVisibility = 0;
				}

				applyView.setVisibility(applyVisibility);
				View applyingBar = fragment.getBinding().wallpaperApplyingPB;
				AppUtils.checkNotNullExpression(applyingBar, "binding.wallpaperApplyingPB");
				byte applyingVisibility;
				if (applying) {
					applyingVisibility = 0;
				} else {
					applyingVisibility = 8;
				}

				applyingBar.setVisibility(applyingVisibility);

				return;
			}


			// Kind 6 shows elements for any wallpaper type other than 0. The gravity wallpaper is
			// read back from the view model after that call and, only when present, is pushed into
			// both the charge and block view models.
			case 6: {
				CustomizeGravityActivity activity = (CustomizeGravityActivity) target;
				Wallpaper wallpaper = (Wallpaper) o;
				int defaultFlags = CustomizeGravityActivity.defaultFlags;
				AppUtils.checkParameterNotNull(activity, "this$0");
				activity.getCustomizeViewModel().setElementsShown(wallpaper.getType() != 0);
				GravityWallpaper gravityWallpaper = activity.getCustomizeViewModel().getGravityWallpaper();
				if (gravityWallpaper != null) {
					activity.getChargeViewModel().getWallpaperData().setValue(gravityWallpaper);
					activity.getBlockViewModel().setWallpaper(gravityWallpaper);
				}

				return;
			}


			// Kind 7 relays the charge resource into the free-customize view model through
			// setValue on its charge resource data, so observers of that data receive it next.
			case 7: {
				CustomizeLiveActivity activity = (CustomizeLiveActivity) target;
				ChargeResource resource = (ChargeResource) o;
				AppUtils.checkParameterNotNull(activity, "this$0");
				CustomizeFreeViewModel viewModel = activity.getChargeViewModel();
				AppUtils.checkNotNullExpression(resource, "it");
				viewModel.getChargeResourceData().setValue(resource);

				return;
			}


			// Kind 8 acts only when the wallpaper is an AnimWallpaper; any other subtype leaves
			// the screen unchanged. It shows the loading bar, loads the animation from the zip
			// address and the preview through Glide, and then sets the mystery overlay from the
			// unlock flag.
			case 8: {
				AnimDetailFragment fragment = (AnimDetailFragment) target;
				Wallpaper wallpaper = (Wallpaper) o;
				int defaultIndex = AnimDetailFragment.DEFAULT_INDEX;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				AppUtils.checkNotNullExpression(wallpaper, "it");
				AnimWallpaper animWallpaper = null;
				if (wallpaper instanceof AnimWallpaper) {
					animWallpaper = (AnimWallpaper) wallpaper;
				}

				if (animWallpaper != null) {
					MysteryWallpaperBinding loadingBinding = fragment.binding;
					if (loadingBinding == null) {
						AppUtils.throwUninitialized("binding");
					}

					ProgressBar loadingView = loadingBinding.progressBar;
					AppUtils.checkNotNullExpression(loadingView, "binding.loadingBar");
					ViewUtils.show((View) loadingView);
					MysteryWallpaperBinding animationBinding = fragment.binding;
					if (animationBinding == null) {
						AppUtils.throwUninitialized("binding");
					}

					animationBinding.animationView.setAnimationFromUrl(animWallpaper.getAnimImage().getWallpaperZip());
					Context ctx = fragment.requireContext();
					AppUtils.checkNotNullExpression(ctx, "requireContext()");
					boolean isLowEnd = DeviceUtils.INSTANCE.isLowEndDevice(ctx);
					// On low-end devices the crossfade is dropped and the request skips Glide's
					// memory cache, so the image is not held in memory. Other devices crossfade
					// and use the cache, since skipMemoryCache(false) leaves caching on.
					TransitionOptions transitionOptions = isLowEnd ? GenericTransitionOptions.withNoTransition() : DrawableTransitionOptions.withCrossFade();
					// The placeholder colour shows in the preview until the image loads.
					RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(ctx).load(animWallpaper.getImageUrl()).placeholder(R.color.bg_feed_item_place_holder)).transition(transitionOptions).skipMemoryCache(isLowEnd);
					MysteryWallpaperBinding imageBinding = fragment.binding;
					if (imageBinding == null) {
						AppUtils.throwUninitialized("binding");
					}

					request.into(imageBinding.ivPreview);
					// Both branches set the overlay, so each emission leaves it matching the
					// current wallpaper rather than the one shown before.
					if (animWallpaper.getHasMysteryAndUnlock()) {
						MysteryWallpaperBinding mysteryWallpaperBinding = fragment.binding;
						if (mysteryWallpaperBinding == null) {
							AppUtils.throwUninitialized("binding");
						}

						MysteryWallpaperView mysteryView = mysteryWallpaperBinding.mysteryView;
						AppUtils.checkNotNullExpression(mysteryView, "binding.mysteryView");
						ViewUtils.show(mysteryView);
					} else {
						MysteryWallpaperBinding mysteryWallpaperBinding1 = fragment.binding;
						if (mysteryWallpaperBinding1 == null) {
							AppUtils.throwUninitialized("binding");
						}

						MysteryWallpaperView mysteryView = mysteryWallpaperBinding1.mysteryView;
						AppUtils.checkNotNullExpression(mysteryView, "binding.mysteryView");
						ViewUtils.hide(mysteryView);
					}
				}

				return;
			}


			// Kind 9 follows kind 8 for VideoWallpaper. It loads the cover with the same low-end
			// rules, plays the video URL through the live wallpaper controller and sets the
			// mystery overlay. Any other subtype does nothing.
			case 9: {
				VideoDetailFragment fragment = (VideoDetailFragment) target;
				Wallpaper wallpaper = (Wallpaper) o;
				int defaultIndex = VideoDetailFragment.DEFAULT_INDEX;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				AppUtils.checkNotNullExpression(wallpaper, "it");
				VideoWallpaper videoWallpaper = null;
				if (wallpaper instanceof VideoWallpaper) {
					videoWallpaper = (VideoWallpaper) wallpaper;
				}

				if (videoWallpaper != null) {
					Context ctx = fragment.requireContext();
					AppUtils.checkNotNullExpression(ctx, "requireContext()");
					boolean isLowEnd = DeviceUtils.INSTANCE.isLowEndDevice(ctx);
					TransitionOptions transitionOptions = isLowEnd ? GenericTransitionOptions.withNoTransition() : DrawableTransitionOptions.withCrossFade();
					RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(ctx).load(videoWallpaper.getImageUrl()).placeholder(R.color.bg_feed_item_place_holder)).transition(transitionOptions).skipMemoryCache(isLowEnd);
					MysteryPlayerBinding binding = fragment.binding;
					if (binding == null) {
						AppUtils.throwUninitialized("binding");
					}

					request.into(binding.coverImage);
					String videoUrl = videoWallpaper.getVideoUrl();
					LiveWpControllerImpl liveWpController = fragment.liveWpController;
					if (liveWpController == null) {
						AppUtils.throwUninitialized("liveWpController");
					}

					MysteryPlayerBinding playerBinding = fragment.binding;
					if (playerBinding == null) {
						AppUtils.throwUninitialized("binding");
					}

					// Views are bound to the controller before playUri, so playback starts with
					// its player view, cover image and loading bar already attached.
					liveWpController.bindViews(playerBinding.playerView, playerBinding.coverImage, playerBinding.loadingBar);
					LiveWpControllerImpl controller = fragment.liveWpController;
					if (controller == null) {
						AppUtils.throwUninitialized("liveWpController");
					}

					controller.playUri(videoUrl);
					if (videoWallpaper.getHasMysteryAndUnlock()) {
						MysteryPlayerBinding binding2 = fragment.binding;
						if (binding2 == null) {
							AppUtils.throwUninitialized("binding");
						}

						MysteryWallpaperView mysteryView = binding2.mysteryView;
						AppUtils.checkNotNullExpression(mysteryView, "binding.mysteryView");
						ViewUtils.show(mysteryView);
					} else {
						MysteryPlayerBinding binding3 = fragment.binding;
						if (binding3 == null) {
							AppUtils.throwUninitialized("binding");
						}

						MysteryWallpaperView mysteryView = binding3.mysteryView;
						AppUtils.checkNotNullExpression(mysteryView, "binding.mysteryView");
						ViewUtils.hide(mysteryView);
					}
				}

				return;
			}


			// Kind 10 hands the emitted list to the adapter's submitList as is; kinds 22 and 27
			// follow the same pattern on other screens.
			case 10: {
				ObreVelActivity activity = (ObreVelActivity) target;
				List actions = (List) o;
				int initialValue = ObreVelActivity.initialValue;
				AppUtils.checkParameterNotNull(activity, "this$0");
				activity.getAdapter().submitList(actions);

				return;
			}


			// Kind 11 shows both the divider view and the progress view while blocking, using 0,
			// and removes both from layout otherwise, using 8, so the two always match.
			case 11: {
				DiyBgEditActivity activity = (DiyBgEditActivity) target;
				Boolean blocking = (Boolean) o;
				AppUtils.checkParameterNotNull(activity, "this$0");
				View blockView = (View) ((PhotoMakerBinding) activity.getViewBinding()).divider;
				AppUtils.checkNotNullExpression(blockView, "binding.blockView");
				AppUtils.checkNotNullExpression(blocking, "it");
				boolean isBlocking = blocking.booleanValue();
				int blockVisibility;
				if (isBlocking) {
					blockVisibility = 0;
				} else {
					blockVisibility = 8;
				}

				blockView.setVisibility(blockVisibility);
				View progressView = ((PhotoMakerBinding) activity.getViewBinding()).progress;
				AppUtils.checkNotNullExpression(progressView, "binding.progressBar");
				int progressVisibility;
				if (blocking.booleanValue()) {
					progressVisibility = 0;
				} else {
					progressVisibility = 8;
				}

				progressView.setVisibility(progressVisibility);

				return;
			}


			// Kind 12 handles a save dialog. True builds a loading dialog with the save text,
			// stores it through setDataLoader and then shows it. False dismisses the stored dialog
			// if there is one. Storing before showing is what lets a later false find the dialog;
			// a false with nothing stored does nothing.
			case 12: {
				DiyPreviewActivity activity = (DiyPreviewActivity) target;
				Boolean saving = (Boolean) o;
				int defaultIndex = DiyPreviewActivity.DEFAULT_INDEX;
				AppUtils.checkParameterNotNull(activity, "this$0");
				AppUtils.checkNotNullExpression(saving, "it");
				if (saving.booleanValue()) {
					LoadingDialog.Factory factory = LoadingDialog.Factory;
					String string = activity.getString(R.string.save);
					AppUtils.checkNotNullExpression(string, "getString(R.string.save)");
					LoadingDialog loadingDialog = factory.newInstanceWithText(string);
					activity.setDataLoader(loadingDialog);
					FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
					AppUtils.checkNotNullExpression(supportFragmentManager, "supportFragmentManager");
					String tag = activity.getTag();
					AppUtils.checkNotNullExpression(tag, "TAG");
					AnalyticsEvents.showDialogSafely(loadingDialog, supportFragmentManager, tag);
				} else {
					LoadingDialog loadingDialog = activity.getDataLoader();
					if (loadingDialog != null) {
						AnalyticsEvents.dismissDialogSafely(loadingDialog);
					}
				}

				return;
			}


			// Kind 13 ignores the event content and calls WallpaperFeedNative.show with the main
			// activity on each emission.
			case 13: {
				MainActivity activity = (MainActivity) target;
				SingleEvent event = (SingleEvent) o;
				int initialTabIndex = MainActivity.INITIAL_TAB_INDEX;
				AppUtils.checkParameterNotNull(activity, "this$0");
				WallpaperFeedNative.INSTANCE.show(activity);

				return;
			}


			// Kind 14 sets progress and list to opposite visibilities. Loading true gives the
			// progress view 0 and the recycler 8, and false gives the reverse, so exactly one of
			// the two is visible.
			case 14: {
				CategoryFragment fragment = (CategoryFragment) target;
				Boolean loading = (Boolean) o;
				int defaultIndex = CategoryFragment.DEFAULT_INDEX;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				ViewBinding binding = fragment.getBinding();
				AppUtils.checkNotNull(binding);
				View progressBar = ((RecyclerGroupBinding) binding).textView21;
				AppUtils.checkNotNullExpression(progressBar, "binding.loadingPb");
				AppUtils.checkNotNullExpression(loading, "loading");
				int visibility = loading.booleanValue() ? 0 : 8;
				progressBar.setVisibility(visibility);
				ViewBinding binding2 = fragment.getBinding();
				AppUtils.checkNotNull(binding2);
				View recyclerView = ((RecyclerGroupBinding) binding2).recyclerView;
				AppUtils.checkNotNullExpression(recyclerView, "binding.categoriesRV");
				visibility = loading.booleanValue() ? 8 : 0;
				recyclerView.setVisibility(visibility);

				return;
			}


			// Kind 15 passes the Boolean to the coin guide on the charge list toolbar, the same
			// step kind 4 takes on the couple list.
			case 15: {
				ChargeListFragment fragment = (ChargeListFragment) target;
				Boolean isVisible = (Boolean) o;
				ChargeListFragment.Companion companion = ChargeListFragment.Companion;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				ViewBinding viewBinding = fragment.getBinding();
				AppUtils.checkNotNull(viewBinding);
				ToolBarLayout toolBarLayout = ((ToolbarStatusBinding) viewBinding).toolbar;
				AppUtils.checkNotNullExpression(isVisible, "isVisible");
				toolBarLayout.setCoinGuideVisible(isVisible);

				return;
			}


			// Kind 16 pushes each emitted Integer balance into the home toolbar; a null value
			// fails on unboxing instead of being shown.
			case 16: {
				HomeFragment fragment = (HomeFragment) target;
				Integer balance = (Integer) o;
				HomeFragment.Companion companion = HomeFragment.Companion;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				ViewBinding viewBinding = fragment.getBinding();
				AppUtils.checkNotNull(viewBinding);
				ToolBarLayout toolBarLayout = ((MainBinding) viewBinding).toolBarLayout;
				AppUtils.checkNotNullExpression(balance, "it");
				toolBarLayout.setCoinsBalance(balance);

				return;
			}


			// Kind 17 reloads the view model data only when the flag is true; false emissions
			// change nothing.
			case 17: {
				MeFragment fragment = (MeFragment) target;
				Boolean isChange = (Boolean) o;
				MeFragment.Companion companion = MeFragment.Companion;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				AppUtils.checkNotNullExpression(isChange, "isChange");
				if (isChange.booleanValue()) {
					fragment.getViewModel().loadData();
				}

				return;
			}


			// Kind 18 shows the loading bar on true and removes it from layout on false. Kind 21
			// does the same on the saved screen.
			case 18: {
				DorriLorWallpapersFragment fragment = (DorriLorWallpapersFragment) target;
				Boolean loading = (Boolean) o;
				DorriLorWallpapersFragment.Companion companion = DorriLorWallpapersFragment.Companion;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				ViewBinding viewBinding = fragment.getBinding();
				AppUtils.checkNotNull(viewBinding);
				View loadingBar = ((WallpaperListBinding) viewBinding).loadingBar;
				AppUtils.checkNotNullExpression(loadingBar, "binding.loadingBar");
				AppUtils.checkNotNullExpression(loading, "loading");
				int val = loading.booleanValue() ? 0 : 8;
				loadingBar.setVisibility(val);

				return;
			}


			// Kind 19 expects a Pair of a list and a log flag. The list is submitted on every
			// emission, but the show event is logged only when the flag is true. For example, a
			// pair of 3 items and true logs size 3 with the fragment's source.
			case 19: {
				MyDiyFragment fragment = (MyDiyFragment) target;
				kotlin.Pair pair = (kotlin.Pair) o;
				MyDiyFragment.Companion companion = MyDiyFragment.Companion;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				List list = (List) pair.getFirst();
				boolean shouldLog = (Boolean) pair.getSecond();
				fragment.getAdapter().submitList(list);
				if (shouldLog) {
					AnalyticsEvents.logDiyShow(list.size(), fragment.getSource());
				}

				return;
			}


			// Kind 20 applies the same list-and-flag handling as kind 19 to the liked feed adapter
			// and logs through the liked-show event.
			case 20: {
				WallpaperLikedFragment fragment = (WallpaperLikedFragment) target;
				kotlin.Pair pair = (kotlin.Pair) o;
				WallpaperLikedFragment.Companion companion = WallpaperLikedFragment.Companion;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				List list = (List) pair.getFirst();
				boolean shouldLog = (Boolean) pair.getSecond();
				fragment.getFeedAdapter().submitList(list);
				if (shouldLog) {
					AnalyticsEvents.logLikedShow(list.size(), fragment.getSource());
				}

				return;
			}


			// Kind 21 toggles the saved screen's loading bar the same way kind 18 does.
			case 21: {
				WallpaperSavedFragment fragment = (WallpaperSavedFragment) target;
				Boolean loading = (Boolean) o;
				WallpaperSavedFragment.Companion companion = WallpaperSavedFragment.Companion;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				ViewBinding viewBinding = fragment.getBinding();
				AppUtils.checkNotNull(viewBinding);
				View loadingBar = ((WallpaperListBinding) viewBinding).loadingBar;
				AppUtils.checkNotNullExpression(loadingBar, "binding.loadingBar");
				AppUtils.checkNotNullExpression(loading, "loading");
				int val = loading.booleanValue() ? 0 : 8;
				loadingBar.setVisibility(val);

				return;
			}


			// Kind 22 submits the emitted items to the bottom adapter of the settings screen.
			case 22: {
				SettingsActivity activity = (SettingsActivity) target;
				List items = (List) o;
				int noValue = SettingsActivity.NO_VALUE;
				AppUtils.checkParameterNotNull(activity, "this$0");
				activity.getBottomAdapter().submitList(items);

				return;
			}


			// Kind 23 buys the emitted store item through the puzzle control, passing 1 followed
			// by the item's type, amount and price.
			case 23: {
				PuzzleActivity activity = (PuzzleActivity) target;
				StoreItem item = (StoreItem) o;
				int defaultIndex = PuzzleActivity.DEFAULT_INDEX;
				AppUtils.checkParameterNotNull(activity, "this$0");
				PuzzleControl puzzleControl = activity.control;
				if (puzzleControl == null) {
					AppUtils.throwUninitialized("control");
				}

				puzzleControl.buyProp(1, item.getType(), item.getAmount(), item.getPrice());

				return;
			}


			// Kind 24 enables the rate button only while rated is true and disables it again on
			// false.
			case 24: {
				RateUsFragment fragment = (RateUsFragment) target;
				Boolean rated = (Boolean) o;
				RateUsFragment.Companion companion = RateUsFragment.Companion;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				TextView rateButton = fragment.getBinding().rateUsCta;
				AppUtils.checkNotNullExpression(rated, "rated");
				rateButton.setEnabled(rated.booleanValue());

				return;
			}


			// Kind 25 shows the splash loading bar on true and removes it from layout on false.
			case 25: {
				SplashActivity activity = (SplashActivity) target;
				Boolean isLoading = (Boolean) o;
				AppUtils.checkParameterNotNull(activity, "this$0");
				View loadingBar = ((LoadingBinding2) activity.getViewBinding()).progressBar;
				AppUtils.checkNotNullExpression(loadingBar, "binding.loadingBar");
				AppUtils.checkNotNullExpression(isLoading, "isLoading");
				int val = isLoading.booleanValue() ? 0 : 8;
				loadingBar.setVisibility(val);

				return;
			}


			// Kind 26 shows the empty text and removes the list when true, and does the reverse
			// when false, so only one of the two is visible.
			case 26: {
				BlockedListFragment fragment = (BlockedListFragment) target;
				Boolean isVisible = (Boolean) o;
				BlockedListFragment.Companion companion = BlockedListFragment.Companion;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				ViewBinding viewBinding = fragment.getBinding();
				AppUtils.checkNotNull(viewBinding);
				View emptyView = ((FollowListFragmentBinding) viewBinding).emptyTV;
				AppUtils.checkNotNullExpression(emptyView, "binding.emptyTV");
				AppUtils.checkNotNullExpression(isVisible, "isVisible");
				int val = isVisible.booleanValue() ? 0 : 8;
				emptyView.setVisibility(val);
				ViewBinding viewBinding2 = fragment.getBinding();
				AppUtils.checkNotNull(viewBinding2);
				View recyclerView = ((FollowListFragmentBinding) viewBinding2).recyclerList;
				AppUtils.checkNotNullExpression(recyclerView, "binding.recyclerList");
				val = isVisible.booleanValue() ? 8 : 0;
				recyclerView.setVisibility(val);

				return;
			}


			// Kind 27 ignores a null list, so the adapter keeps its last contents until a non-null
			// list arrives.
			case 27: {
				BlockedUserFragment fragment = (BlockedUserFragment) target;
				List list = (List) o;
				AppUtils.checkParameterNotNull(fragment, "this$0");
				if (list != null) {
					fragment.getAdapter().submitList(list);
				}

				return;
			}

			// Any kind outside 0 to 27 lands here, so the target for those kinds must be a
			// LoginCompleteActivity. It follows the same store-then-show and dismiss-if-stored
			// flow as kind 12, using a loading dialog built without text.
			default: {
				LoginCompleteActivity activity = (LoginCompleteActivity) target;
				Boolean showLoading = (Boolean) o;
				AppUtils.checkParameterNotNull(activity, "this$0");
				AppUtils.checkNotNullExpression(showLoading, "it");
				if (showLoading.booleanValue()) {
					LoadingDialog loadingDialog = LoadingDialog.Factory.newInstance();
					activity.setLoadingDialog(loadingDialog);
					FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
					AppUtils.checkNotNullExpression(supportFragmentManager, "supportFragmentManager");
					String tag = activity.getTag();
					AppUtils.checkNotNullExpression(tag, "TAG");
					AnalyticsEvents.showDialogSafely(loadingDialog, supportFragmentManager, tag);
				} else {
					LoadingDialog loadingDialog = activity.getLoadingDialog();
					if (loadingDialog != null) {
						AnalyticsEvents.dismissDialogSafely(loadingDialog);
					}
				}

				return;
			}
		}
	}
}
