/*
 * Routes many screens' clicks through one listener type: the constructor fixes an untyped target
 * and an integer caseId, and onClick casts the target to the type that branch expects before
 * acting on it. A target of the wrong type for its caseId fails the cast with a ClassCastException
 * at click time, so each listener must be built with a matching pair. Most branches forward to the
 * target's own view model or activity methods, show dialogs through the AnalyticsEvents helpers,
 * or log events through AnalyticsTracker. The dispatcher itself holds no mutable state between
 * clicks.
 */
package app.clicklisteners

import app.telemetry.AnalyticsTracker
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import app.billing.BillingState
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.launch
import app.jalronix.JalroNixFragment
import app.live.child.ChildLiveFragment
import com.android.billingclient.api.SkuDetails
import com.facebook.appevents.o_2
import com.tallatro.wallpaper.data.model.args.WallpaperSourceArgs
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.customize.gravity.CustomizeGravityActivity
import com.tallatro.wallpaper.ui.customize.live.CustomizeLiveActivity
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import com.tallatro.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.tallatro.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.tallatro.wallpaper.ui.diy.publish.DiyPublishActivity
import com.tallatro.wallpaper.ui.diy.story.StoryResultActivity
import com.tallatro.wallpaper.ui.main.story.StoryListActivity
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity
import com.tallatro.wallpaper.ui.subscribe.SubscribeActivity
import debug.DebugFlags as DebugConfig
import app.coroutine.CoroutineLauncher
import cool.wallpapers.themes.widget.icon.background.pack.R
import customize.CustomizeFreeFragment
import navigation.launchUnlock
import app.dialogs.GeneralDialogFragment
import app.diy.apply.ApplyDiyDialog
import app.diy.DiyInputDialog
import ui.viewmodel.SingleEvent
import app.analytics.ActivityScopeUtils
import app.analytics.AnalyticsEvents
import app.feed3.PositionCallback
import gravity.OpenBatterySettings
import ui.detail.GravityDetailFragment
import app.util.AppUtils
import app.diy.holders.StickerTabHolder
import app.wallpaper.detail.DismissListenerAction
import app.wallpaper.detail.InformationDialogFragment
import app.customize.live.ReportBatteryCancelClick
import app.customize.live.SetLiveFlagAndShow
import app.coins.lucky.AwardCoinDialogFragment
import jalvifen.JalviFenDialogFragment
import app.setas.ChargePackSetAsFragment
import app.setas.saveToHistory
import app.setas.setAsCharge
import androidx.lifecycle.viewModelScope
import app.setas.SetAsFragment
import app.story2.StoryResultInsPostCallback
import unlock.dialog.ui.StoryUnlockDialogFragment
import app.wallpaper.util.LoggingExceptionHandler
import app.wallpaper.util.ShareHelper

// Shared click listener; caseId selects which screen's action runs on target.
class ClickDispatcher(val target: Any?, val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The clicked view is never read; only caseId and target decide the action.
        when (caseId) {

            0 -> {
                // Closes the charge detail screen; the CoinsCenterActivity and StoryListActivity
                // branches work the same way.
                val activity = target as ChargeDetailActivity
                activity.finish()
            }

            // The info icon of both charge pack screens: the pack screen names its selected item.
            1 -> {
                // The cast to the shared base activity supplies the fragment manager and TAG; a
                // target that is neither charge screen fails the second cast.
                val activity = target as app.click.BaseActivity
                val item = if (target is ChargeDetailActivity) {
                    target.chargeDetailViewModel.selectedItem
                } else {
                    (target as ChargeDetailSingleActivity).viewModel.selectedItem
                }
                // With no selected item the click does nothing; otherwise the dialog gets fixed
                // page arguments plus the item's key, with its author passed as the thumb
                // argument.
                if (item != null) {
                    val thumb = item.author
                    val dialog = InformationDialogFragment.newInstance(
                        "charge_pack",
                        4,
                        item.key,
                        thumb,
                        false
                    )
                    AnalyticsEvents.showDialogSafely(dialog, activity.supportFragmentManager, activity.TAG)
                }
            }

            2 -> {
                // The listener is optional; the subscribe screen opens either way with an empty
                // source string, and pendingDismiss is raised only after that launch.
                val fragment = target as UnlockDialogFragment
                val listener = fragment.listener
                if (listener != null) {
                    listener.onVipUnlock()
                }
                SubscribeActivity.start(fragment.requireActivity(), "")
                fragment.pendingDismiss = true
            }

            3 -> {
                val activity = target as CoinsCenterActivity
                activity.finish()
            }

            4 -> {
                val fragment = target as JalroNixFragment
                val viewModel = fragment.viewModel
                // A new SingleEvent is posted on every click, so repeated taps each produce a
                // distinct value.
                viewModel.checkInClickEvent.value = SingleEvent(Unit)
            }

            5 -> {
                // The dialog is dismissed before the listener runs, and the listener gets code 2;
                // with no listener only the dismiss happens.
                val dialog = target as AwardCoinDialogFragment
                AnalyticsEvents.dismissDialogSafely(dialog)
                val listener = dialog.listener
                listener?.onLuckyCallback(2)
            }

            6 -> {
                val holder = target as StickerTabHolder
                // Without a view model nothing happens; otherwise the more-coins event is posted
                // first, then the task click is logged with the placement, the fixed 400 and the
                // balance, which counts as 0 while coinBalance holds null.
                val viewModel = holder.viewModel
                if (viewModel != null) {
                    viewModel.mutableMoreCoinsEvent.value = SingleEvent(Unit)
                    val placementId = viewModel.placementId
                    val value = viewModel.coinBalance.value
                    val balance = value ?: 0
                    AnalyticsEvents.logCoinTaskClick(placementId, 400, balance, null)
                }
            }

            7 -> {
                val fragment = target as CustomizeFreeFragment
                AnalyticsEvents.dismissDialogSafely(fragment)
            }

            8 -> {
                val fragment = target as ChildLiveFragment
                val viewModel = fragment.viewModel
                viewModel.reload()
            }

            9 -> {
                val activity = target as CustomizeGravityActivity
                // On the charge show page the click opens the battery permission dialog instead,
                // and the early return keeps the toggle below from running.
                val isChargeShowPage = activity.isChargeShowPage()
                if (isChargeShowPage) {

                    // Builder is used as an object, and the texts, colours and click handlers are
                    // written to GeneralDialogFragment's shared properties before build() is
                    // called.
                    val builder = GeneralDialogFragment.Builder
                    builder.useDefaultHeight()

                    val msg = activity.getString(R.string.charge_battery_hint_text)
                    GeneralDialogFragment.generalText = msg

                    val cancel = activity.getString(R.string.cancel)
                    GeneralDialogFragment.negativeText = cancel

                    GeneralDialogFragment.negativeTextColor = com.mbridge.msdk.R.color.white

                    GeneralDialogFragment.negativeBgRes =
                        R.drawable.bg_shape_corners_17_solid_cccccc

                    // Cancel goes to ReportBatteryCancelClick, while the positive button runs
                    // OpenBatterySettings for this activity.
                    builder.setNegativeClick(ReportBatteryCancelClick)

                    val settings = activity.getString(R.string.settings_label)
                    GeneralDialogFragment.positiveText = settings

                    GeneralDialogFragment.positiveBgRes =
                        R.drawable.bg_shape_cor_17_solid_btn_first_color

                    GeneralDialogFragment.positiveClick = OpenBatterySettings(activity)

                    val dialog = builder.build()
                    AnalyticsEvents.showDialogSafely(dialog, activity.supportFragmentManager, "")

                    // Two events are logged for this dialog: the permission prompt and the detail
                    // DIY battery click.
                    AnalyticsTracker.logEvent("battery_permission", "show", null)
                    AnalyticsTracker.logEvent("w_detail_diy", "battery_click", null)
                    return
                }
                val viewModel = activity.customizeViewModel
                // Flips the shown flag: for example, elementsShown false becomes true, the
                // recycler view turns VISIBLE and applyGravitySelection runs; going back to false
                // hides the list, clears the elements with an empty list and refreshes the bottom
                // bar.
                val newSelected = !viewModel.elementsShown
                activity.customizeViewModel.elementsShown = newSelected
                val recyclerView = activity.binding.recyclerView
                recyclerView.visibility = if (newSelected) View.VISIBLE else View.GONE
                if (newSelected) {
                    activity.applyGravitySelection()
                } else {
                    activity.updateElements(emptyList())
                    activity.updateBottomBar()
                }

            }

            10 -> {
                val activity = target as CustomizeLiveActivity
                // Same battery dialog as the gravity branch, but its positive button runs
                // SetLiveFlagAndShow and only the permission event is logged.
                val isChargeTab = activity.isChargeTab()
                if (isChargeTab) {

                    val builder = GeneralDialogFragment.Builder
                    builder.useDefaultHeight()

                    val msg = activity.getString(R.string.charge_battery_hint_text)
                    GeneralDialogFragment.generalText = msg

                    val cancel = activity.getString(R.string.cancel)
                    GeneralDialogFragment.negativeText = cancel

                    GeneralDialogFragment.negativeTextColor = com.mbridge.msdk.R.color.white

                    GeneralDialogFragment.negativeBgRes =
                        R.drawable.bg_shape_corners_17_solid_cccccc

                    builder.setNegativeClick(ReportBatteryCancelClick)

                    val settings = activity.getString(R.string.settings_label)
                    GeneralDialogFragment.positiveText = settings

                    GeneralDialogFragment.positiveBgRes =
                        R.drawable.bg_shape_cor_17_solid_btn_first_color

                    GeneralDialogFragment.positiveClick = SetLiveFlagAndShow(activity)

                    val dialog = builder.build()
                    AnalyticsEvents.showDialogSafely(dialog, activity.supportFragmentManager, "")

                    AnalyticsTracker.logEvent("battery_permission", "show", null)

                    return
                }
                val customizeViewModel = activity.customizeViewModel
                // The inverted flag is not stored here; it goes to updateLiveState with true as
                // the second argument, and the set button is refreshed afterwards.
                val newState = !customizeViewModel.elementsShown
                activity.updateLiveState(newState, true)
                activity.updateSetButton()

            }

            11 -> {
                val fragment = target as InformationDialogFragment

                // The block dialog is shown on the host activity; confirming runs the dismiss
                // action tied to this fragment, cancelling only closes the dialog.
                val activity = fragment.requireActivity()
                val builder = GeneralDialogFragment
                builder.generalText = activity.getString(R.string.block_content)
                builder.negativeText = activity.getString(R.string.cancel)
                builder.setNegativeClick { true }
                builder.positiveText = activity.getString(R.string.yes_text)
                builder.positiveClick = {
                    DismissListenerAction(fragment).invoke()
                    true
                }
                AnalyticsEvents.showDialogSafely(builder.build(), activity.supportFragmentManager, "block_content")
            }

            12 -> {
                val fragment = target as GravityDetailFragment
                val viewModel = fragment.viewModel
                // Writes a new event straight into the view model's backing _unlock field.
                viewModel._unlock.value = SingleEvent(Unit)
            }

            14 -> {
                val dialog = target as StoryUnlockDialogFragment
                // The result under story_unlock_key carries an empty Bundle, so receivers get only
                // the signal; it is sent before the dismiss, and the analytics bundle is built
                // from the dialog after it.
                AppUtils.sendFragmentResult(dialog, "story_unlock_key", Bundle())
                AnalyticsEvents.dismissDialogSafely(dialog)
                val analyticsBundle = dialog.buildAnalyticsBundle()
                AnalyticsTracker.logEvent("story", "reward_click", analyticsBundle)
            }

            15 -> {
                val activity = target as DiyBgEditActivity
                // Delegates to the activity's handleElementClick with the fixed id 4.
                activity.handleElementClick(4)
            }

            16 -> {
                val dialog = target as DiyInputDialog
                AnalyticsEvents.dismissDialogSafely(dialog)
            }

            17 -> {
                val activity = target as DiyDetailActivity
                // Connectivity comes from the deprecated activeNetworkInfo; an exception there
                // counts as offline, and offline shows a network error toast and stops.
                val network = activity.applicationContext.getSystemService("connectivity")
                        as ConnectivityManager
                val info = try {
                    network.activeNetworkInfo
                } catch (ignored: Exception) {
                    null
                }
                val available = info != null && info.isConnected
                if (!available) {
                    AppUtils.showToast(activity, R.string.network_error)
                    return
                }
                // detailType 1 opens ApplyDiyDialog with the activity's wallpaper, or an empty DIY
                // wallpaper when none is set, under the arguments_args key; any other type uses
                // the view model's wallpaper.
                if (activity.detailType == 1) {
                    val wallpaper: DiyWallpaper = activity.wallpaper ?: emptyDiyWallpaper()
                    val dialog = ApplyDiyDialog()
                    val args = o_2.bundle(Pair("arguments_args", wallpaper))
                    dialog.arguments = args
                    AnalyticsEvents.showDialogSafely(dialog, activity.supportFragmentManager, activity.TAG)
                    return
                }

                val wallpaper = activity.viewModel.wallpaper.value
                // A null wallpaper in the view model makes the click a no-op; otherwise
                // SetAsFragment gets the activity source and the wallpaper with two empty strings.
                wallpaper?.let {
                    val args = WallpaperSourceArgs(
                        activity.source,
                        wallpaper,
                        "",
                        ""
                    )
                    val dialog = SetAsFragment.newInstance(args)
                    AnalyticsEvents.showDialogSafely(dialog, activity.supportFragmentManager, activity.TAG)
                }

            }

            18 -> {
                val activity = target as DiyGravityActivity
                val speedGroup = activity.binding.toolGroup
                // Hides the tool group; no branch here shows it again.
                speedGroup.visibility = View.GONE
            }

            19 -> {
                val activity = target as DiyParallaxActivity
                val hasLayers = activity.viewModel.hasRoomForLayer()
                // The image picker opens only while the view model reports room for another layer,
                // but the elements click is logged either way with the layers type.
                if (hasLayers) {
                    activity.getImageBridge.pickImage()
                }
                val source = activity.source
                AnalyticsTracker.logEvent(
                    "diy_layer_edit",
                    "elements_click",
                    o_2.bundle(Pair("source", source), Pair("type", "layers"))
                )
            }

            20 -> {
                val activity = target as DiyPublishActivity
                val nearestSource = activity.nearestSource
                val wallpaperType = activity.wallpaperType
                // The close is logged with icon as the way out, before the activity finishes.
                AnalyticsEvents.logPublishClose(nearestSource, wallpaperType, "icon")
                activity.finish()

            }

            21 -> {
                val activity = target as StoryResultActivity
                val uri = activity.getImageUri()
                // Without an image URI nothing is shared; otherwise ShareHelper sends it to the
                // named package and handler activity through the activity's tiktokLauncher, with
                // StoryResultInsPostCallback passed as the callback.
                if (uri != null) {
                    ShareHelper.shareImageToApp(
                        activity,
                        activity.tiktokLauncher,
                        uri,
                        "com.instagram.android",
                        "com.instagram.share.handleractivity.ShareHandlerActivity",
                        StoryResultInsPostCallback(activity)
                    )
                }

            }

            22 -> {
                // The nullable cast lets a null target pass as a no-op, but a non-null target of
                // another type still throws.
                val holder = target as PositionCallback?
                holder?.onItemSelected(1)
            }

            23 -> {
                val activity = target as StoryListActivity
                activity.finish()
            }

            24 -> {
                @Suppress("UNCHECKED_CAST")
                val onItemClick = target as () -> Unit
                onItemClick.invoke()
            }

            25 -> {
                val fragment = target as JalviFenDialogFragment
                val activity = fragment.requireActivity()
                // Hands the host activity and the fragment's source to launchUnlock, with null and
                // false for the remaining arguments.
                launchUnlock(activity, fragment.source, null, false)

            }

            26 -> {
                val activity = target as CategoryContentActivity
                val viewModel = activity.viewModel
                // emptyState is set to false before loadInitial is called.
                viewModel.emptyState.value = false
                viewModel.loadInitial()

            }

            27 -> {
                val fragment = target as ChargePackSetAsFragment
                val viewModel = fragment.viewModel
                val item = viewModel.chargePack
                // With no charge pack only the analytics event is sent; otherwise setAsCharge and
                // saveToHistory run in two separate viewModelScope coroutines with their own
                // handlers, so a failure in one does not cancel the other and their order is not
                // fixed.
                if (item != null) {
                    val wallContent = item.wallContent
                    val chargeAnimContent = item.chargeAnimContent
                    val application = viewModel.getApplication<Application>()
                    viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                        viewModel.setAsCharge(chargeAnimContent, application, wallContent)
                    }
                    viewModel.viewModelScope.launch(LoggingExceptionHandler.instance) {
                        viewModel.saveToHistory(item)
                    }

                }
                // Bundle(Bundle) makes a copy, so adding the reason key leaves the fragment's own
                // args unchanged.
                val bundle = Bundle(fragment.args)
                bundle.putString("reason", "charge")
                AnalyticsTracker.logEvent("charge_pack", "set_as_click", bundle)

            }

            28 -> {
                val fragment = target as SetAsFragment
                val viewModel = fragment.viewModel
                val context = fragment.requireContext()
                // cancelEvents fires before the wallpaper is set; from API 24 setHeightOsWallpaper
                // is called with 2, and older versions fall back to setWallpaper.
                viewModel.cancelEvents.value = SingleEvent(Unit)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewModel.setHeightOsWallpaper(context, 2)
                } else {
                    viewModel.setWallpaper(context)
                }
            }

            else -> {

                // Every caseId without its own branch, negative ones included, lands here and
                // needs a SubscribeActivity target.
                val activity = target as SubscribeActivity
                val adapter = activity.adapter
                // getOrNull turns an out-of-range selectedIndex, for example 3 in a two-item list,
                // into null, and then neither a purchase nor the analytics event happens.
                val subs = adapter.list.getOrNull(adapter.selectedIndex)
                val sku = subs?.sku
                sku?.let {
                    val viewModel = activity.viewModel
                    val app = activity.applicationContext
                    val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE)
                            as ConnectivityManager
                    val networkInfo = try {
                        manager.activeNetworkInfo
                    } catch (ignored: Exception) {
                        null
                    }
                    // When offline, the network error is posted as a message event and the sku is
                    // not recorded, but the buy button event below is still logged.
                    val connected = networkInfo != null && networkInfo.isConnected
                    if (!connected) {
                        viewModel.mutableMessage.value = SingleEvent(R.string.network_error)
                    } else {
                        // pendingSku is stored before the details lookup, so it stays set even
                        // when the lookup fails.
                        viewModel.pendingSku = it
                        val dataSource = viewModel.billingRepository.dataSource
                        val upgradeSkus = arrayOf<String>()
                        if (DebugConfig.isDebug) {
                            Log.d(
                                "Billing/DataSource",
                                "launchBillingFlow: activity = " + activity + " , sku = " + it +
                                    " , upgradeSkusVarargs = " + upgradeSkus
                            )
                        }
                        // The details come from the data source's per-sku flows; a sku with no
                        // flow or a null value sets the buy state to Error and no billing flow
                        // starts.
                        val skuDetails: SkuDetails? = dataSource.skuDetailsFlows[it]?.value
                        if (skuDetails == null) {
                            if (DebugConfig.isDebug) {
                                Log.e("Billing/DataSource", "launchBillingFlow: SkuDetails not found for: " + it)
                            }
                            dataSource.setBuyState(BillingState.Error)
                        } else {
                            if (DebugConfig.isDebug) {
                                Log.d("Billing/DataSource", "launchBillingFlow: skuDetails = " + skuDetails)
                            }
                            // The buy state goes to Loading before the billing flow is started.
                            dataSource.setBuyState(BillingState.Loading)
                            val builder = BillingFlowParams.newBuilder()
                            builder.setSkuDetails(skuDetails)
                            // The billing flow runs inside the data source's own coroutine scope,
                            // with this activity as its host.
                            dataSource.scope.launch {
                                dataSource.billingClient.launchBillingFlow(activity, builder.build())
                            }
                        }
                        // The sku goes into the view model's extras whether or not its details
                        // were found.
                        viewModel.extras.putString("sku", it)
                    }
                    val source = activity.source
                    // Logged for any selected sku, online or offline.
                    AnalyticsTracker.logEvent(
                        "subs_page",
                        "buy_button_click",
                        o_2.bundle(Pair("source", source))
                    )
                }

            }
        }
    }
}
