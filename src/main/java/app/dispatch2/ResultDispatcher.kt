package app.dispatch2

import app.util.adFormatName
import app.diy.apply.ActivityResultHost
import android.content.Context
import android.content.IntentSender
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentResultListener
import blocked.ResultHost
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.config.RemoteConfigManager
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
import app.analytics.logEvent
import app.analytics.showDialogSafely
import app.follow.UserListFragment
import ui.userprofile.BioItem
import java.io.IOException
import java.util.ArrayDeque
import app.ads2.AdManager
import ui.viewmodel.Event
import app.core.AppSetupHelper
import m5.q_2
import ad.position.AdLoader2
import ad.position.CachedAd
import ads.MoreAdCoinsReward
import adrevenue.AdRevenueHooks
import q5.a0_2
import q5.d0_2
import ta.e0_2
import ta.h0_2
import app.wallpaper.util.launchSafely
import app.dialogs.PermissionDialog

/**
 * Shared callback object; [kind] selects which owner type and handler is used.
 */
class ResultDispatcher(val owner: Any, val kind: Int) : n5.b_2.a_2<Any?>, q_2.a_2<Any?, Any?>, a0_2.e_2<Any?>,
    i6.p_2.f_2<Any?>, ma.a_2.a_3<Any?>, SuccessContinuation<Any?, Any?>,
    Continuation<Any?, Any?>, OnSuccessListener<Any?>, NativeAd.OnNativeAdLoadedListener, OnPaidEventListener,
    FragmentResultListener, ActivityResultCallback<Any?> {
    override fun onFragmentResult(s: String, bundle: Bundle) {
        when (kind) {
            12 -> {
                val me = owner as ChargeDetailSingleActivity
                me.updateUnlockState(false)
            }

            13 -> {
                val me = owner as CoinsCenterActivity
                // -1 is Activity.RESULT_OK. Any other code, or a missing key (default 0), skips
                // the reward ad and goes straight to crediting pending coins below.
                if (bundle.getInt("resultCode", 0) == -1) {
                    me.viewModel
                    val placement = AdManager.adapters.firstOrNull { it.oid == "more_ad_coins_reward" }
                    if (placement?.isEnabled() == true) {
                        val coinsViewModelVar = me.viewModel
                        val context = me.applicationContext
                        val connectivityManager =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetworkInfo = try {
                            connectivityManager.activeNetworkInfo
                        } catch (e: Exception) {
                            null
                        }
                        // With no active or connected network, only the network error event is
                        // posted. The early return leaves pendingCoins untouched, so they are not
                        // credited on this path.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                            coinsViewModelVar.networkErrorEvent.j(Event(Unit))
                            return
                        }
                        // The return keeps the pending-coin crediting below from running while the
                        // reward ad is shown.
                        MoreAdCoinsReward.show(me)
                        return
                    }
                }
                // pendingCoins is zeroed right after being added, so a second result delivery
                // cannot credit the same coins twice.
                me.viewModel.let {
                    if (it.pendingCoins > 0) {
                        it.addCoins(it.pendingCoins)
                        it.pendingCoins = 0
                    }
                    it.rewardState = 0
                }
                me.refreshCoinViews()
            }

            14 -> {
                val me = owner as WallpaperDetailActivity
                // bundle.get returns Any?, so a missing or non-string value matches neither branch
                // and only resets the unlock state.
                val o = bundle.get("coins_not_enough_result")
                if (o == "coins_not_enough_liked") {
                    me.handleUnlock(1)
                } else if (o == "coins_not_coin_change") {
                    me.updateUnlockState(false)
                    me.viewModel.checkCoins(me.wallpaper, false)
                } else {
                    me.updateUnlockState(false)
                }
            }

            16 -> {
                val me = owner as MainActivity
                me.viewModel.handleIntent(me.applicationContext, me.intent)
            }

            17 -> {
                val me = owner as PuzzleActivity
                if (bundle.getString("result_store_code") == "reward_item") {
                    val i = bundle.getInt("result_store_type", 1)
                    // The amount is stored even when the position check below fails, so it can
                    // outlive a rejected result.
                    me.viewModel.storeItemAmount = bundle.getInt("store_item_amount", 0)
                    val i2 = bundle.getInt("store_item_position", -1)
                    // A missing position defaults to -1, which is rejected here. Type and position
                    // are then left unchanged and no item is added.
                    if (i2 >= 0) {
                        me.viewModel.storeItemType = i
                        me.viewModel.storeItemPosition = i2
                        // Only types 1 and 2 add an item. Any other type still records type and
                        // position.
                        when (i) {
                            1 -> me.addFirstStoreItem(5)
                            2 -> me.addSecondStoreItem(5)
                        }
                    }
                }
            }

            else -> {
                val me = owner as SplashActivity
                // If the flag is absent or false, nothing happens and the splash stays where it
                // is.
                if (bundle.getBoolean("accepted")) {
                    me.viewModel.onPrivacyAccepted(me.intent?.extras)
                }
            }
        }
    }

    override fun apply(o: Any?): Any? {
        val me = owner as q_2
        val sqLiteDatabase = o as SQLiteDatabase
        // Both statements run on the same database in this order: dropped events are cleared
        // first, then the upload time from me.b.a() is recorded.
        sqLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
        sqLiteDatabase.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms=" + me.b.a()
        ).execute()
        return null
    }

    override fun onActivityResult(o: Any?) {
        when (kind) {
            15 -> {
                val me = owner as ActivityResultHost
                val result = o as ActivityResult
                me.onResult(result.resultCode)
            }

            18 -> {
                val me = owner as CategoryContentActivity
                val result = o as ActivityResult
                me.handleResult(result)
            }

            20 -> {
                val me = owner as ResultHost
                val result = o as ActivityResult
                me.handleResult(result)
            }

            21 -> {
                val me = owner as DesignerActivity
                val result = o as ActivityResult
                me.handleResult(result)
            }

            22 -> {
                val me = owner as UserListFragment
                val result = o as ActivityResult
                // Both the blocked and the follow-change flags cause the same refresh. Any other
                // result leaves the list as it is.
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        if (data.getBooleanExtra("blocked_user", false)) {
                            me.viewModel.refresh()
                        } else if (data.getBooleanExtra("follow_user_change", false)) {
                            me.viewModel.refresh()
                        }
                    }
                }
            }

            24 -> {
                val me = owner as UserProfileActivity
                val all = o as ActivityResult?
                if (all != null && all.resultCode == -1) {
                    // The item is updated only when the bio extra is present. The adapter row,
                    // userInfo and the change notification are kept in step.
                    all.data?.getStringExtra("user_last_profile_bio")?.let { str ->
                        me.adapter.updateItem(9, BioItem(str))
                        val viewModel = me.viewModel
                        viewModel.userInfo.introduction = str
                        viewModel.notifyUserChanged()
                    }
                }
            }

            else -> {
                val me = owner as UserPictureBridge
                val map = o as Map<*, *>
                // An empty result counts as granted.
                if (map.isEmpty() || map.values.all { it as Boolean }) {
                    launchSafely(me.pickImageLauncher, "image/*")
                } else {
                    PermissionDialog.title = me.getString(R.string.permission_error)
                    PermissionDialog.message = me.getString(
                        R.string.permission_rational,
                        me.getString(com.ironsource.sdk.mediation.R.string.app_name)
                    )
                    PermissionDialog.dismissText = me.getString(R.string.dismiss)
                    PermissionDialog.settingsText = me.getString(R.string.settings)
                    PermissionDialog.setDismissAction(ji.b_2.a)
                    PermissionDialog.onSettings = ji.c_2(me)
                    val dialog = PermissionDialog()
                    val supportFragmentManager = me.compatActivity.supportFragmentManager
                    showDialogSafely(dialog, supportFragmentManager, "UserPictureBridge")
                }
            }
        }
    }

    override fun c(provider: ma.b_2<Any?>) {
        val proxy = owner as n9.a_2
        val connector = provider.get() as i9.a_2
        val originLogger = p9.e_2(connector)
        val listener = n9.b_2()
        // The "clx" origin is tried first, and "crash" is used only as a fallback. If the fallback
        // is what succeeds, a warning is logged.
        var handle = connector.e("clx", listener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            handle = connector.e("crash", listener)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Registered Firebase Analytics listener.", null)
            }
            val receiver = p9.d_2()
            val eventLogger = p9.c_2(originLogger)
            // Under the proxy lock, handlers already collected in proxy.c are replayed into the
            // new receiver before the receiver and logger are published. This keeps a handler
            // added concurrently from being lost between the copy and the swap.
            synchronized(proxy) {
                @Suppress("UNCHECKED_CAST")
                for (handler in proxy.c as ArrayList<q9.a_2>) {
                    receiver.d(handler)
                }
                listener.b = receiver
                listener.a = eventLogger
                proxy.b = receiver
                proxy.a = eventLogger
            }
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null
            )
        }
    }

    override fun execute(): Any? {
        val me = owner as n_2
        for (context in me.b.q()) {
            me.c.a(context, 1)
        }
        return null
    }

    override fun f(o: Any?): Int {
        val format = owner as d0_2
        val codecInfo = o as i6.l_2
        // The result is 1 when the codec supports the format and 0 when it does not. It is -1 when
        // the check throws i6.p_2.b_2, which ranks that codec below both.
        var score = -1
        try {
            score = if (codecInfo.e(format)) 1 else 0
        } catch (e: i6.p_2.b_2) {
        }
        return score
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val me = owner as AdLoader2
        me.notifyLoaded(nativeAd)
        // The paid-event listener is attached after onAdLoaded, so revenue is tracked per loaded
        // ad instance.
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

    override fun onPaidEvent(adValue: AdValue) {
        val me = owner as CachedAd
        // me.ad must be a RewardedAd. Any other type throws ClassCastException here.
        val adUnitId = (me.ad as RewardedAd).adUnitId
        var isRewarded: String
        // Maps config.type to a revenue label. For example, 0 and 10 both give "INTER", and
        // unlisted values give "UNKNOWN".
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
        // Revenue is silently dropped while no reporter is set.
        if (reporter != null) {
            reporter.invoke(adValue, adUnitId, isRewarded, mediationAdapterClassName)
        }
    }

    override fun onSuccess(obj2: Any?) {
        when (kind) {
            9 -> {
                RemoteConfigManager.a(owner as RemoteConfigManager, obj2 as Boolean?)
            }

            else -> {
                val me = owner as LoginActivity
                val beginSignInResult = obj2 as BeginSignInResult
                // A SendIntentException is swallowed. The "success" event is logged only when
                // launch returns without throwing.
                try {
                    val build = IntentSenderRequest.Builder(
                        beginSignInResult.pendingIntent.intentSender
                    ).build()
                    me.signInLauncher.launch(build)
                    logEvent("google", "success")
                } catch (e: IntentSender.SendIntentException) {
                    // ignore
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // getResult rethrows an IOException failure of the task as is. A null bundle is reported
        // as SERVICE_NOT_AVAILABLE.
        val bundle = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Keys are checked in order: registration_id, then unregistered, then error. "RST" becomes
        // INSTANCE_ID_RESET, any other error text is thrown as given, and no key at all means
        // SERVICE_NOT_AVAILABLE.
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

    override fun then(obj2: Any?): Task<Any?> {
        val me = owner as String
        val subscriber = obj2 as h0_2
        val operation = e0_2("S", me)
        val store = subscriber.h
        // The operation is written to the store under the store's own lock before its source is
        // queued.
        synchronized(store) {
            store.a.a(operation.c)
        }
        val source = TaskCompletionSource<Any?>()
        synchronized(subscriber.e) {
            @Suppress("UNCHECKED_CAST")
            val pending = subscriber.e as MutableMap<String, ArrayDeque<TaskCompletionSource<Any?>>>
            val str2 = operation.c
            val task2: ArrayDeque<TaskCompletionSource<Any?>>
            // Each key has one FIFO deque, so several callers waiting on the same operation each
            // get their own source.
            if (pending.containsKey(str2)) {
                task2 = pending[str2]!!
            } else {
                task2 = ArrayDeque()
                pending.put(str2, task2)
            }
            task2.add(source)
        }
        val task = source.task

        // f() is called after the pending-map lock is released. The returned task completes when
        // its queued source is resolved.
        subscriber.f()

        return task
    }
}
