/*
 * Routes results from fragments, activity launchers, sign-in tasks, ads and a messaging
 * registration task to the screen or helper held in owner, so one class stands in for many small
 * callbacks. The fragment-result and activity-result handlers switch on kind, cast owner to the
 * type that kind belongs to and call into it. The native-ad, paid-event and task-continuation
 * handlers ignore kind and always cast to one fixed type. onSuccess has only a default branch, so
 * every kind reaches the login handling. Owner and kind must be paired correctly when the object
 * is built, because a mismatched owner makes the cast throw ClassCastException when the callback
 * fires.
 */
package app.dispatch2

import app.util.adFormatName
import app.diy.apply.ApplyDiyDialog
import android.content.Context
import android.content.IntentSender
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentResultListener
import blocked.BlockedUserFragment
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import com.tallatro.wallpaper.ui.coins.CoinsCenterActivity
import com.tallatro.wallpaper.ui.detail.WallpaperDetailActivity
import com.tallatro.wallpaper.ui.main.MainActivity
import com.tallatro.wallpaper.ui.puzzle.PuzzleActivity
import com.tallatro.wallpaper.ui.secondary.category.CategoryContentActivity
import com.tallatro.wallpaper.ui.splash.SplashActivity
import com.tallatro.wallpaper.ui.user.designer.DesignerActivity
import com.tallatro.wallpaper.ui.user.login.LoginActivity
import com.tallatro.wallpaper.ui.user.profile.UserProfileActivity
import com.tallatro.wallpaper.ui.user.utils.UserPictureBridge
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.telemetry.AnalyticsTracker
import app.analytics.showDialogSafely
import app.follow.FollowListFragment
import java.io.IOException
import app.ads2.AdManager
import ui.viewmodel.SingleEvent
import app.core.AppSetupHelper
import ad.position.AdLoader2
import ad.position.CachedAd
import ads.MoreAdCoinsReward
import adrevenue.AdRevenueHooks
import app.dialogs.GeneralDialogFragment
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity

/**
 * Shared callback object; [kind] selects which owner type and handler is used.
 */
class ResultDispatcher(val owner: Any, val kind: Int) : Continuation<Any?, Any?>, OnSuccessListener<Any?>, NativeAd.OnNativeAdLoadedListener, OnPaidEventListener,
    FragmentResultListener, ActivityResultCallback<Any?> {
    /**
     * Reads values from the result bundle by fixed keys; kinds 10, 12, 13, 14, 16 and 17 have
     * their own branch, and every other kind falls into the splash branch.
     */
    override fun onFragmentResult(s: String, bundle: Bundle) {
        when (kind) {
            // The unlock sheet has closed: the dim goes.
            10 -> {
                val me = owner as ChargeDetailActivity
                me.hideDimAction()
            }

            12 -> {
                val me = owner as ChargeDetailSingleActivity
                me.hideDimAction()
            }

            13 -> {
                val me = owner as CoinsCenterActivity
                // -1 is the Activity.RESULT_OK value; with any other code, or when the placement
                // is missing or disabled, control goes straight to settling pending coins below.
                if (bundle.getInt("resultCode", 0) == -1) {
                    val placement = AdManager.adapters.firstOrNull { it.oid == "more_ad_coins_reward" }
                    if (placement?.isEnabled() == true) {
                        val coinsViewModelVar = me.coinsViewModel
                        val context = me.applicationContext
                        val connectivityManager =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // A failure while reading the network state yields null, which the next
                        // check treats as offline.
                        val activeNetworkInfo = try {
                            connectivityManager.activeNetworkInfo
                        } catch (e: Exception) {
                            null
                        }
                        // Both returns on this path skip the pending-coin block, so
                        // pendingAdCoins, adShowing and the reward item are left untouched here.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                            coinsViewModelVar.mutableNoNetworkEvent.value = SingleEvent(Unit)
                            return
                        }
                        MoreAdCoinsReward.show(me)
                        return
                    }
                }
                me.coinsViewModel.let {
                    // For example, pendingAdCoins of 30 animates the balance from 30 and then
                    // resets it to 0, so a later result doesn't animate the same coins again.
                    if (it.pendingAdCoins > 0) {
                        it.animateCoinBalanceFrom(it.pendingAdCoins)
                        it.pendingAdCoins = 0
                    }
                    it.adShowing = false
                }
                me.refreshRewardItem()
            }

            14 -> {
                val me = owner as WallpaperDetailActivity
                // There are three outcomes: the liked marker retries the like with 1, the
                // coin-change marker refreshes the entry and restarts unlocking, and any other
                // value, null included, only refreshes the coins entry.
                val o = bundle.get("coins_not_enough_result")
                if (o == "coins_not_enough_liked") {
                    me.handleLike(1)
                } else if (o == "coins_not_coin_change") {
                    me.updateCoinsEntry(false)
                    me.wallpaperViewModel.startCoinUnlock(me, false)
                } else {
                    me.updateCoinsEntry(false)
                }
            }

            16 -> {
                val me = owner as MainActivity
                // Dialog conditions are checked again with the activity's current intent each time
                // this result arrives.
                me.viewModel.checkDialogsShowCondition(me.applicationContext, me.intent)
            }

            17 -> {
                val me = owner as PuzzleActivity
                // The amount is stored whenever the store code matches, even when no position
                // follows; type defaults to 1 and position to -1.
                if (bundle.getString("result_store_code") == "reward_item") {
                    val type = bundle.getInt("result_store_type", 1)
                    me.viewModel.storeItemAmount = bundle.getInt("store_item_amount", 0)
                    val position = bundle.getInt("store_item_position", -1)
                    // A missing position (-1) stores neither type nor position and adds nothing;
                    // type 1 or 2 adds five of the first or second item, and any other type adds
                    // nothing.
                    if (position >= 0) {
                        me.viewModel.storeItemType = type
                        me.viewModel.storeItemPosition = position
                        when (type) {
                            1 -> me.addFirstStoreItem(5)
                            2 -> me.addSecondStoreItem(5)
                        }
                    }
                }
            }

            else -> {
                // Splash tasks start only when "accepted" is true; a missing key reads as false,
                // so nothing starts.
                val me = owner as SplashActivity
                if (bundle.getBoolean("accepted")) {
                    me.viewModel.startSplashTasks(me.intent?.extras)
                }
            }
        }
    }

    /**
     * For kinds 15, 18, 20, 21, 22 and 24 the argument is an ActivityResult; for every other kind
     * it is cast to a map and read as a permission result.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            15 -> {
                val me = owner as ApplyDiyDialog
                val result = o as ActivityResult
                me.handleApplyResult(result.resultCode)
            }

            18 -> {
                val me = owner as CategoryContentActivity
                val result = o as ActivityResult
                me.onDetailResult(result)
            }

            20 -> {
                val me = owner as BlockedUserFragment
                val result = o as ActivityResult
                me.onBlockChanged(result)
            }

            21 -> {
                val me = owner as DesignerActivity
                val result = o as ActivityResult
                me.onUserDetailsResult(result)
            }

            22 -> {
                val me = owner as FollowListFragment
                val result = o as ActivityResult
                // Both extras lead to the same list refresh; a non-OK code, missing data or
                // neither extra set leaves the list as it is.
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        if (data.getBooleanExtra("blocked_user", false)) {
                            me.viewModel.refreshList()
                        } else if (data.getBooleanExtra("follow_user_change", false)) {
                            me.viewModel.refreshList()
                        }
                    }
                }
            }

            24 -> {
                val me = owner as UserProfileActivity
                val all = o as ActivityResult?
                if (all != null && all.resultCode == -1) {
                    // The bio is taken only when the extra is present.
                    all.data?.getStringExtra("user_last_profile_bio")?.let { str ->
                        me.viewModel.editRequest.introduction = str
                        // Called only when a bio arrived, after it is written into the edit
                        // request.
                        me.viewModel.refreshDirty()
                    }
                }
            }

            else -> {
                val me = owner as UserPictureBridge
                val map = o as Map<*, *>
                // An empty result counts as granted.
                if (map.isEmpty() || map.values.all { it as Boolean }) {
                    me.launchPicker()
                } else {
                    // Refused: a dialog explains why and offers the app's settings page.
                    val builder = GeneralDialogFragment
                    builder.generalText = me.getFormattedString(
                        R.string.permission_rational,
                        me.activity.getString(R.string.app_name)
                    )
                    builder.negativeText = me.activity.getString(R.string.dismiss)
                    // Dismissing returns true and does nothing else.
                    builder.setNegativeClick { true }
                    builder.positiveText = me.activity.getString(R.string.settings)
                    // The settings button opens this app's details page, addressed by a package
                    // URI built from its own package name.
                    builder.positiveClick = {
                        val intent = android.content.Intent(
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            android.net.Uri.fromParts("package", me.activity.packageName, null)
                        )
                        me.activity.startActivity(intent)
                        true
                    }
                    val dialog = builder.build()
                    val supportFragmentManager = me.activity.supportFragmentManager
                    dialog.showDialogSafely(supportFragmentManager, "UserPictureBridge")
                }
            }
        }
    }

    /**
     * Reports the ad to the loader before registering a paid-event listener; in debug mode it also
     * logs the mute state of ads that carry video.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val me = owner as AdLoader2
        me.notifyLoaded(nativeAd)
        nativeAd.setOnPaidEventListener(com.facebook.login.m_2(me, nativeAd, 6))
        if (AppSetupHelper.debugMode) {
            val mediaContent = nativeAd.mediaContent
            if (mediaContent != null && mediaContent.hasVideoContent()) {
                val isMuted = mediaContent.videoController.isMuted
                val message = "${me.oid} ${adFormatName(me.adUnitId.type)} muted $isMuted"
                Log.d("AdLib", message)
            }
        }
    }

    /**
     * Maps the cached ad's type code to a format label, for example type 10 gives "INTER" and 14
     * gives "NATIVE", then hands value, unit id, label and mediation adapter name to the revenue
     * hook. Nothing is reported when the hook is null. Both the unit id and the adapter name are
     * read through a RewardedAd cast.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val me = owner as CachedAd
        val adUnitId = (me.ad as RewardedAd).adUnitId
        var isRewarded: String
        when (me.adId.type) {
            1 -> isRewarded = "REWARDED"
            0, 10 -> isRewarded = "INTER"
            11 -> isRewarded = "REWARDED"
            3 -> isRewarded = "REWARDED_INTER"
            4, 14 -> isRewarded = "NATIVE"
            16 -> isRewarded = "BANNER"
            2 -> isRewarded = "APP_OPEN"
            else -> isRewarded = "UNKNOWN"
        }
        val mediationAdapterClassName = (me.ad as RewardedAd).responseInfo.mediationAdapterClassName
        val reporter = AdRevenueHooks.onAdMobPaid
        if (reporter != null) {
            reporter.invoke(adValue, adUnitId, isRewarded, mediationAdapterClassName)
        }
    }

    /**
     * Turns a sign-in result into an intent-sender request and launches it on the activity's auth
     * launcher; if launching throws SendIntentException, the analytics event is skipped and
     * nothing else happens.
     */
    override fun onSuccess(obj2: Any?) {
        when (kind) {
            else -> {
                val me = owner as LoginActivity
                val beginSignInResult = obj2 as BeginSignInResult
                try {
                    val build = IntentSenderRequest.Builder(
                        beginSignInResult.pendingIntent.intentSender
                    ).build()
                    me.authLauncher.launch(build)
                    AnalyticsTracker.logEvent("google", "success", null)
                } catch (e: IntentSender.SendIntentException) {
                    // ignore
                }
            }
        }
    }

    /**
     * Resolves a registration Task into a token string and turns failures into IOExceptions. The
     * lookup order is registration_id, then unregistered, then error: an "RST" error becomes
     * INSTANCE_ID_RESET, any other error text is thrown as it is, and a bundle with none of the
     * three is logged and reported as SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Any?>): Any? {
        // getResult rethrows an IOException from the task directly; a null bundle is treated as
        // the service being unavailable.
        val bundle = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }


}
