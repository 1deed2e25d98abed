/*
 * Caches loaded ads for one placement, filling it from an ordered list of ad-unit groups and
 * handing out the highest-priority fresh ad on request. showAd starts loads for the group at
 * currentGroupIndex and records each pending unit in loadingAdIds. The private listener is passed
 * to every loader and every shown or rendered ad. Its callbacks add results to cachedAds, move on
 * to the next group when a whole group fails, and forward events to the registered AdEventTracker
 * objects. canShow, getFormat and createNativeAd each drop stale entries and pop one ad, and
 * refill can start a reload after a click or an end event.
 */
package ad.position

import adunit.AdUnit
import nativead.AdView
import app.core.AppSetupHelper.Companion.debugMode
import adstate.currentAdUnitId
import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads2.AdManager
import app.ads2.BaseAdAdapter
import app.ads3.AdController
import app.ads3.AdEventListener
import app.ads3.AdEventTracker
import app.util.AppUtils
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * fillCount is the number of fresh ads per priority that the position tries to keep. adIdGroups is
 * tried in order, one group per load round, and refill controls whether click and end events start
 * a new load.
 */
internal class AdPosition2(override val oid: String, private val adIdGroups: List<List<AdUnit>>, fillCount: Int, private val refill: Boolean) : BaseAdAdapter(oid) {
    /**
     * Clamped to 1..5, so a configured 0 becomes 1 and 8 becomes 5, which keeps load counts
     * positive and bounded.
     */
    private val fillCount = when {
        fillCount < 1 -> 1
        fillCount > 5 -> 5
        else -> fillCount
    }

    /**
     * Index into adIdGroups for the next showAd. It advances only when a whole group fails, and it
     * returns to 0 after a success or after the last group.
     */
    var currentGroupIndex = 0
    /**
     * Weak, so a finished Activity is not kept alive. Listener callbacks can only trigger further
     * loads while it still resolves.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * One entry per load in flight, with duplicates allowed. While it is non-empty, showAd refuses
     * to start another round.
     */
    private var loadingAdIds = ArrayList<AdUnit>()

    /**
     * Receivers of forwarded events, kept without duplicates by addListener. load() empties it.
     */
    val adLoadListeners = ArrayList<AdEventTracker>()
    /**
     * Loaded ads waiting to be used. Entries that are no longer fresh stay here until isEnabled or
     * getFormat prunes them.
     */
    val cachedAds = ArrayList<CachedAd>()

    /**
     * Counts only fresh entries. With fillCount 2 and one fresh ad cached, it returns false.
     */
    override fun isReady(): Boolean {
        return countCachedAds() >= fillCount
    }

    /**
     * Pops the best fresh ad and shows it with this position's listener. It returns true whenever
     * fresh ads existed, even if show2 reports that nothing was shown.
     */
    override fun canShow(activity: Activity): Boolean {
        return if (isEnabled()) {
            if (cachedAds.size > 1) {
                // compareValues(b, a) sorts descending, so priorities 1, 3, 2 become 3, 2, 1 and
                // the first fresh entry is the highest.
                cachedAds.sortWith { a, b ->
                    compareValues(
                        b.adId.priority,
                        a.adId.priority
                    )
                }
            }
            val ad = cachedAds.firstOrNull {
                it.isFresh
            }
            if (ad != null) {
                cachedAds.remove(ad)
                // The entry is removed before showing, so a single ad can never be handed out
                // twice.
                val shown = ad.show2(activity, listener)
                val adId = ad.adId
                // Types below 10 are the non-MAX formats handled in showAd, so showing one of them
                // is logged as a missing MAX cache.
                if (adId.type < 10) {
                    if (adId.type == 0 || adId.type == 10) {
                        AppUtils.logNoMaxCacheEvent(oid)
                    }
                    if (debugMode) {
                        Log.e("AdLib", "$oid no MAX cache")
                    }
                }
                if (shown) {
                    // Records the unit on screen, so showAd skips reloading that unit if it is MAX
                    // (type 10 or higher) until onEventEnd clears it.
                    currentAdUnitId = adId.adUnitId
                    if (debugMode) {
                        Log.d("AdLib", "$oid show priority ${adId.priority}")
                    }
                }
            }
            // This true means fresh ads were available, not that show2 succeeded.
            true
        } else {
            // Uses the first unit of the first group only to decide whether a no-cache event is
            // logged. Nothing is loaded here.
            val adIds = adIdGroups.firstOrNull()?.firstOrNull()
            if (adIds != null) {
                if (adIds.type == 0 || adIds.type == 10) {
                    AppUtils.logNoCacheEvent(oid)
                }
                if (debugMode) {
                    Log.e("AdLib", "$oid failed to show: no cache")
                }
            }
            false
        }
    }

    /**
     * Returns the highest-priority fresh ad and removes it from the cache, or null when none are
     * left.
     */
    override fun getFormat(): CachedAd? {
        // Pruning first means stale entries are dropped from the cache rather than left behind by
        // the fresh-only search below.
        cachedAds.removeAll {
            !it.isFresh
        }
        if (cachedAds.size > 1) {
            cachedAds.sortWith { a, b ->
                compareValues(
                    b.adId.priority,
                    a.adId.priority
                )
            }
        }
        return cachedAds.firstOrNull {
            it.isFresh
        }?.also {
            cachedAds.remove(it)
            if (debugMode) {
                Log.d("AdLib", "popAd $oid")
            }
        }
    }

    /**
     * Clears the Activity reference first, so in-flight callbacks can no longer start new loads.
     */
    override fun clear() {
        activityRef = null
        // load() only empties adLoadListeners, so no tracker hears later events.
        load()
        // Only fresh NativeAd objects are destroyed. Stale entries and other ad types are simply
        // dropped by clear() below.
        for (ad in cachedAds) {
            val adObject = if (ad.isFresh) {
                ad.ad
            } else {
                null
            }
            if (adObject is NativeAd) {
                adObject.destroy()
            }
        }
        // trimToSize releases the backing array now that the list is empty.
        cachedAds.clear()
        cachedAds.trimToSize()
    }

    /**
     * Removes the tracker only if present, so removing an unknown tracker does nothing.
     */
    override fun removeListener(listener: AdEventTracker) {
        if (adLoadListeners.contains(listener)) {
            if (debugMode) {
                Log.v("AdLib", "$oid removeAdLoadListener $listener")
            }
            adLoadListeners.remove(listener)
        }
    }

    /**
     * Duplicate adds are ignored, so each tracker receives an event only once.
     */
    override fun addListener(listener: AdEventTracker) {
        if (!adLoadListeners.contains(listener)) {
            if (debugMode) {
                Log.v("AdLib", "$oid addAdLoadListener $listener")
            }
            adLoadListeners.add(listener)
        }
    }

    /**
     * Despite its name, this starts nothing; it only detaches every tracker.
     */
    override fun load() {
        if (debugMode) {
            Log.v("AdLib", "$oid removeAdLoadListeners")
        }
        adLoadListeners.clear()
    }

    /**
     * Prunes stale entries as a side effect, so callers that check this first then work on a
     * fresh-only list.
     */
    override fun isEnabled(): Boolean {
            cachedAds.removeAll {
                !it.isFresh
            }
            return cachedAds.isNotEmpty() && cachedAds.any {
                it.isFresh
            }
        }

    /**
     * Same selection as canShow, but the popped ad is rendered into container. It returns null
     * when the cache has no fresh ad.
     */
    override fun createNativeAd(container: ViewGroup, adInfo: AdController?) : AdView? {
        if (isEnabled()) {
            if (cachedAds.size > 1) {
                cachedAds.sortWith { a, b ->
                    compareValues(
                        b.adId.priority,
                        a.adId.priority
                    )
                }
            }
            val ad = cachedAds.firstOrNull {
                it.isFresh
            }
            if (ad != null) {
                if (debugMode) {
                    Log.d("AdLib", "$oid show priority ${ad.adId.priority}")
                }
                cachedAds.remove(ad)
                // The ad is already out of the cache, so a failed render does not put it back.
                return ad.render(container, adInfo, listener)
            }
        }
        return null
    }

    /**
     * Shared by every loader and shown ad from this position. This is the only path by which
     * loaded ads reach cachedAds.
     */
    private val listener: AdEventListener = object : AdEventListener {
        // Called with a finished CachedAd. The ad is cached before any checks, so it is kept even
        // when this callback returns early.
        override fun onEventStart(oid: String, event: CachedAd) {
            cachedAds.add(event)
            // loaded/failed when priority not LOWER than loading priority is considered HIGHER
            val idx = loadingAdIds.indexOfFirst { it == event.adId }
            if (idx != -1) {
                loadingAdIds.removeAt(idx)
            }

            // Waits while loads remain pending and either the position is not yet ready or a
            // higher-priority unit is still loading. For example, a priority-2 result waits while
            // a priority-5 load is pending.
            if (loadingAdIds.isNotEmpty() && (!isReady() || loadingAdIds.any {
                    it.priority > event.adId.priority
                })) {
                return
            }
            // Once a round is settled, the next round starts again at the first group.
            currentGroupIndex = 0
            activityRef?.get()?.also {
                // Tops up within the same callback if still short of fillCount. showAd does
                // nothing while loadingAdIds is non-empty.
                if (!isReady()) {
                    showAd(it)
                }
            }
            // Every tracker's onAdClosed is called once the round is settled.
            for (listener in adLoadListeners) {
                listener.onAdClosed(oid)
            }
        }

        // Removes one matching pending entry and acts only after the last pending load of the
        // round has failed.
        override fun onEventFailed(oid: String, adId: AdUnit, errorMsg: String) {
            val i = loadingAdIds.indexOfFirst { it == adId }
            if (i != -1) {
                loadingAdIds.removeAt(i)
            }

            // Nothing is decided while other loads of the round are still pending.
            if (loadingAdIds.isEmpty()) {
                if (!isReady()) { // load next group of ads
                    // Moves to the next group. With 3 groups, a failure at index 2 gives 3,
                    // hasNext is false, and the index resets to 0 and failure is reported.
                    currentGroupIndex++
                    val hasNext = currentGroupIndex < adIdGroups.size
                    if (!hasNext) {
                        currentGroupIndex = 0
                    }
                    if (debugMode) {
                        Log.w("AdLib", "$oid adIdGroupIndex $currentGroupIndex hasNext $hasNext")
                    }
                    val activity = activityRef?.get()
                    // Tries the next group only when the Activity is still alive. Otherwise every
                    // tracker gets onAdFailed with the last error.
                    if (activity != null && hasNext) {
                        showAd(activity)
                    } else {
                        for (listener in adLoadListeners) {
                            listener.onAdFailed(oid, errorMsg)
                        }
                    }
                } else if (adIdGroups.getOrNull(currentGroupIndex)?.firstOrNull()?.priority == adId.priority) {
                    // Already ready, and the failed unit has the same priority as the current
                    // group's first unit, so trackers get onAdClosed as on success.
                    for (listener in adLoadListeners) {
                        listener.onAdClosed(oid)
                    }
                }
            }
        }

        // Forwards the click, then reloads only when refill is set and the Activity still
        // resolves.
        override fun onEventClick(oid: String, adId: AdUnit) {
            for (listener in adLoadListeners) {
                listener.onAdClicked(oid, adId)
            }
            activityRef?.get()?.also {
                if (refill) {
                    showAd(it)
                }
            }
        }

        // Each tracker's onAdRewarded is called with the unit.
        override fun onEventClose(oid: String, adId: AdUnit) {
            for (listener in adLoadListeners) {
                listener.onAdRewarded(oid, adId)
            }
        }

        // Clears the shared showing-unit marker, which lets showAd load that unit again.
        override fun onEventEnd(oid: String) {
            currentAdUnitId = null
            for (listener in adLoadListeners) {
                listener.onAdStarted(oid)
            }
            activityRef?.get()?.also {
                if (refill) {
                    showAd(it)
                }
            }
        }
    }

    /**
     * Starts a load round for the current group and returns true if any loader was queued. It
     * returns false when the group is missing, a round is in flight, or the group's top priority
     * is already full.
     */
    override fun showAd(activity: Activity): Boolean {
        val adIds = adIdGroups.getOrNull(currentGroupIndex)
        // A missing or empty group is reported to trackers at once as onAdFailed.
        if (adIds.isNullOrEmpty()) {
            if (debugMode) {
                Log.w("AdLib", "$oid has no adIds")
            }
            for (listener in adLoadListeners) {
                listener.onAdFailed(oid, "$oid has no adIds")
            }
        } else if (loadingAdIds.isNotEmpty()) {
            if (debugMode) {
                Log.w("AdLib", "$oid already loading")
            }
        } else {
            // The group's first unit sets the shortfall. With fillCount 2 and one fresh ad at that
            // priority, the shortfall is 1.
            val groupFillCount = fillCount - countCachedAdsByPriority(adIds[0].priority)
            if (groupFillCount > 0) {
                val adLoaderList = ArrayList<AdLoader2>()
                for ((i, adId) in adIds.withIndex()) {
                    // Each unit is checked against its own priority, so a unit whose priority is
                    // already full queues nothing.
                    if (fillCount - countCachedAdsByPriority(adId.priority) > 0) {
                        // Only the first unit, and only if non-MAX (type below 10), gets the whole
                        // shortfall. With an empty cache and fillCount 2, unit 0 loads 2 and each
                        // other unit loads 1.
                        val loadCount =
                            if (i == 0 && adId.type < 10) groupFillCount else 1
                        for (x in 0 until loadCount) {
                            // Recorded before loading, so every request counts toward the
                            // in-flight check in the callbacks.
                            loadingAdIds.add(adId)
                            val adParam = AdLoader2.AdParam(oid, adId, adId.type, listener)
                            // reuse a pooled loader created with the same parameters
                            var pooledLoader: AdLoader2? = null
                            // Searches every pooled loader list for one with equal params. The
                            // match is taken out of the pool, so it is not handed out twice.
                            for ((_, adLoaders) in AdLoader2.AdLoaderRegistry.loadersByActivity) {
                                val reused = adLoaders.firstOrNull { it.params == adParam } ?: continue
                                if (debugMode) {
                                    Log.v("AdLib", "reuse AdLoader: $reused")
                                }
                                adLoaders.remove(reused)
                                // Cleared so the start loop below treats the reused loader as
                                // unstarted.
                                reused.loaded = false
                                pooledLoader = reused
                                break
                            }
                            adLoaderList.add(pooledLoader ?: AdLoader2(adParam))
                        }
                    }
                }
                // Loaders are started only after all have been queued in loadingAdIds, so early
                // callbacks see the full round.
                for (adLoader in adLoaderList) {
                    val adId = adLoader.adUnitId
                    // A loader already marked loaded is skipped, and it is still counted in
                    // loadingAdIds.
                    if (adLoader.loaded) {
                        if (debugMode) {
                            Log.e("AdLib", "load can only be called once")
                        }
                    } else {
                        adLoader.loaded = true
                        // A MAX unit that is on screen right now is not loaded again. Its failure
                        // goes through the normal failure path.
                        if (adId.adUnitId == currentAdUnitId && adId.type >= 10) {
                            // Handing the failure to the main handler means the listener does not
                            // run inside this loop.
                            AdLoader2.mainHandler.post { adLoader.notifyLoadFailed("ad is showing") }
                        } else {
                            val s = if (debugMode) SystemClock.uptimeMillis() else 0L
                            // Branches on the loader's priority value, and AdParam received
                            // adId.type in that position. Cases 0–4 use Google Mobile Ads, 10, 11,
                            // 14 and 16 use AppLovin MAX, and any other value fails.
                            when (adLoader.priority) {
                                0 -> {
                                    val adRequest = AdRequest.Builder().build()
                                    InterstitialAd.load(
                                        activity, adId.adUnitId, adRequest,
                                        InterstitialLoadCallback(adLoader)
                                    )
                                    if (debugMode) {
                                        Log.d("AdLib", "${adLoader.oid} ${adId.adUnitId} priority ${adId.priority} start loading interstitial Ad")
                                    }
                                }
                                1 -> {
                                    val adRequest = AdRequest.Builder().build()
                                    RewardedAd.load(
                                        activity, adId.adUnitId, adRequest,
                                        RewardedLoadCallback(adLoader)
                                    )
                                    if (debugMode) {
                                        Log.d("AdLib", "${adLoader.oid} ${adId.adUnitId} priority ${adId.priority} start loading rewarded Ad")
                                    }
                                }
                                2 -> {
                                    val adRequest = AdRequest.Builder().build()
                                    // App open ads are always requested in portrait orientation.
                                    AppOpenAd.load(
                                        activity, adId.adUnitId, adRequest,
                                        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                                        AppOpenLoadCallback(adLoader)
                                    )
                                    if (debugMode) {
                                        Log.d("AdLib", "${adLoader.oid} ${adId.adUnitId} priority ${adId.priority} start loading app open Ad")
                                    }
                                }
                                3 -> {
                                    val adRequest = AdRequest.Builder().build()
                                    RewardedInterstitialAd.load(
                                        activity, adId.adUnitId, adRequest,
                                        RewardedInterstitialLoadCallback(adLoader)
                                    )
                                    if (debugMode) {
                                        Log.d("AdLib", "${adLoader.oid} ${adId.adUnitId} priority ${adId.priority} start loading rewarded Ad")
                                    }
                                }
                                4 -> {
                                    val info = AdManager.getConfig(adLoader.oid)
                                    val time = if (debugMode) SystemClock.elapsedRealtime() else 0L
                                    // A native AdLoader built earlier for this loader is reused.
                                    // Otherwise one is built once and stored on adLoader.
                                    val nativeLoader = adLoader.adLoader
                                                ?: AdLoader.Builder(activity, adId.adUnitId)
                                                    .withAdListener(AdLoaderListener(activity,adLoader))
                                                    .forNativeAd { nativeAd -> adLoader.notifyLoaded(nativeAd) }
                                                    .withNativeAdOptions(
                                                        NativeAdOptions.Builder()
                                                            .setVideoOptions(
                                                                VideoOptions.Builder()
                                                                    .setStartMuted(true).also{
                                                                        if (debugMode) {
                                                                            Log.d("AdLib", "${adLoader.oid} setStartMuted ${it.build().startMuted}")
                                                                        }
                                                                    }
                                                                    .build())
                                                            .setReturnUrlsForImageAssets(false)
                                                            .setMediaAspectRatio(0)
                                                            .setRequestMultipleImages(info != null)
                                                            .setAdChoicesPlacement(info?.adType ?: NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                                            .build()
                                                    ).build().also {
                                                        adLoader.adLoader = it
                                                    }
                                    nativeLoader.loadAd(AdRequest.Builder().build())
                                    if (debugMode) {
                                        Log.d("AdLib", "${adLoader.oid} ${adId.adUnitId} priority ${adId.priority} start loading native Ad with $nativeLoader")
                                        Log.v("AdLib", "loadNative: ${adLoader.oid} $adId elapsed ${SystemClock.elapsedRealtime() - time}")
                                    }
                                }
                                10 -> {
                                    if (!AppLovinSdk.getInstance(activity.applicationContext)
                                            .isInitialized) {
                                        // Unlike the posted failures, this one is delivered
                                        // synchronously when the MAX SDK is not yet initialized.
                                        adLoader.notifyLoadFailed("Attempted to load ad before AppLovinSdk initialization.")
                                    } else {
                                        val interstitialAd = MaxInterstitialAd(adId.adUnitId, activity)
                                        interstitialAd.setListener(InterstitialAdListener(interstitialAd,
                                            adLoader))
                                        // Load the first ad
                                        interstitialAd.loadAd()
                                        if (debugMode) {
                                            Log.d("AdLib", "${adLoader.oid} ${adId.adUnitId} priority ${adId.priority} start loading MAX interstitial Ad")
                                        }
                                    }
                                }
                                11 -> {
                                    if (!AppLovinSdk.getInstance(activity.applicationContext)
                                            .isInitialized) {
                                        adLoader.notifyLoadFailed("Attempted to load ad before AppLovinSdk initialization.")
                                    } else {
                                        val rewardedAd =
                                            MaxRewardedAd.getInstance(adId.adUnitId, activity)
                                        rewardedAd.setListener(RewardedAdListener(rewardedAd, adLoader))
                                        // Load the first ad
                                        rewardedAd.loadAd()
                                        if (debugMode) {
                                            Log.d("AdLib", "${adLoader.oid} ${adId.adUnitId} priority ${adId.priority} start loading MAX rewarded Ad")
                                        }
                                    }
                                }
                                14 -> {
                                    val info = AdManager.getConfig(adLoader.oid)
                                    val view = info?.adInfo
                                    // MAX native needs the configured adInfo view. Without it the
                                    // failure is posted, and continue skips the timing log.
                                    if (view == null) {
                                        if (debugMode) {
                                            Log.e("AdLib", "${adLoader.oid} maxNativeAdViews not configured")
                                        }
                                        AdLoader2.mainHandler.post { adLoader.notifyLoadFailed("maxNativeAdViews not configured") }
                                        continue
                                    } else if (!AppLovinSdk.getInstance(activity.applicationContext)
                                            .isInitialized) {
                                        adLoader.notifyLoadFailed("Attempted to load ad before AppLovinSdk initialization.")
                                    } else {
                                        // Binds the fixed R view ids, while the builder argument
                                        // and media container come from the configured adInfo.
                                        val binder =
                                            MaxNativeAdViewBinder.Builder(view.getItemCount())
                                                .setTitleTextViewId(R.id.adHeadline)
                                                .setBodyTextViewId(R.id.adBody)
                                                .setIconImageViewId(R.id.adIcon)
                                                .setMediaContentViewGroupId(view.getPosition())
                                                .setCallToActionButtonId(R.id.adCta)
                                                .setAdvertiserTextViewId(R.id.ad_advertiser)
                                                .setOptionsContentViewGroupId(R.id.ad_options)
                                                .build()
                                        val nativeAdView = MaxNativeAdView(binder, activity)
                                        val nativeAdLoader =
                                            MaxNativeAdLoader(adId.adUnitId, activity).also {
                                                it.setNativeAdListener(
                                                    NativeAdListener(
                                                        it,
                                                        adLoader
                                                    )
                                                )
                                            }
                                        nativeAdLoader.loadAd(nativeAdView)
                                        if (debugMode) {
                                            Log.d("AdLib", "${adLoader.oid} ${adId.adUnitId} priority ${adId.priority} start loading MAX native Ad")
                                        }
                                    }
                                }
                                16 -> {
                                    // The banner fills its parent, and its lifecycle is handled
                                    // entirely by BannerAdListener.
                                    MaxAdView(adId.adUnitId, activity)
                                        .apply {
                                            setListener(BannerAdListener(adLoader, this))
                                            setLayoutParams(
                                                FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.MATCH_PARENT
                                                )
                                            )
                                        }
                                        .also{
                                            it.loadAd()
                                            if (debugMode) {
                                                Log.d("AdLib", "${adLoader.oid} ${adId.adUnitId} priority ${adId.priority} start loading MAX banner")
                                            }
                                        }
                                }
                                else -> {
                                    // Unknown values fail through the same deferred path, so their
                                    // pending entry is still cleared.
                                    AdLoader2.mainHandler.post { adLoader.notifyLoadFailed("unsupported ad type") }
                                }
                            }
                            if (debugMode) {
                                Log.v("AdLib", "load: ${adLoader.oid} $adId elapsed ${SystemClock.uptimeMillis() - s}")
                            }
                        }
                    }
                }
                // Stored even when no loader started, so later callbacks can start the next group
                // or refill.
                activityRef = WeakReference(activity)
                return adLoaderList.isNotEmpty()
            } else if (debugMode) {
                Log.w("AdLib", "$oid already filled ${countCachedAds()}/$fillCount")
            }
        }
        return false
    }

    /**
     * Ignores stale entries, so it can be lower than cachedAds.size before pruning.
     */
    fun countCachedAds(): Int {
        return cachedAds.count { it.isFresh }
    }

    /**
     * Counts fresh ads at one priority, which is the unit of fullness used by showAd.
     */
    fun countCachedAdsByPriority(priority: Int): Int {
        return cachedAds.count { it.isFresh && it.adId.priority == priority }
    }

    /**
     * Reports the clamped fillCount, not the constructor argument.
     */
    override fun toString(): String {
        return "AdPosition(oid='$oid', adIdGroups=$adIdGroups, refill=$refill, fillCount=$fillCount)"
    }
}
