/*
 * Backs a wallpaper customize screen. initialize stores the intent extras and starts
 * loadWallpaper, which fetches the wallpaper from the repository, adds gyroscope and history
 * state, and hands it to applyWallpaper. applyWallpaper fills the shared bundle and, depending on
 * openMode, either wraps the wallpaper as a GravityWallpaper and builds the customize list, or
 * resolves a displayable wallpaper and loads the charge items. Screens observe the LiveData
 * fields, which are published on the main dispatcher. Reward-ad listeners read the waiting/active
 * flags and call back into the screen. Block and unblock update the flags and the saved lock
 * state.
 */
package customize

import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.SystemClock
import android.util.Size
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.ActivityScopeUtils
import app.ads2.AdManager
import app.core.AppSetupHelper
import app.dispatch.ViewUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import gc.SensorCache
import app.util2.DisplayUtils
import app.wallpaper.util.LoggingExceptionHandler
import ui.viewmodel.SingleEvent
import ads.RewardAdListener
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.tallatro.charge.data.model.ChargeResource
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.GravityImage
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.api.toWallpaper
import com.tallatro.wallpaper.data.model.charge.ChargeItem
import com.tallatro.wallpaper.data.model.charge.ChargeUnlock
import com.tallatro.wallpaper.data.model.charge.contains
import com.tallatro.wallpaper.data.model.charge.sync
import com.tallatro.wallpaper.data.model.charge.toChargeItems
import com.tallatro.wallpaper.data.model.common.UnlockGroup
import com.tallatro.wallpaper.data.model.customize.CustomizeGravity
import com.tallatro.wallpaper.data.model.customize.CustomizeUnlock
import com.tallatro.wallpaper.data.model.customize.CustomizeUnlockItem
import com.tallatro.wallpaper.data.model.diy.emptyDiyLockState
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.data.model.updateStateFromHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Every public LiveData alias below (gravityList, chargeResource, wallpaperLive, events, error,
 * loading, chargeItems, blockResult) is the same mutable object as its backing state, not a
 * read-only view.
 */
class CustomizeViewModel(
    val wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * A getter, so ActivityScopeUtils.scopeOf(this) is called again on every access instead of
     * being stored.
     */
    private val scope
        get() = ActivityScopeUtils.scopeOf(this)

    val gson: Gson by lazy { GsonBuilder().create() }

    /**
     * 0 takes the gravity path and builds the customize list; 1 resolves the wallpaper and loads
     * charge items; any other value only resolves the wallpaper.
     */
    var openMode = 0

    val unlockGroup = UnlockGroup(ArrayList())
    /**
     * False for an empty list or when no entry has wallpaperKey; true only when the matching
     * entry's type is 1, since a missing entry yields null and null == true is false.
     */
    fun isWallpaperUnlocked(): Boolean {
        if (unlockGroup.list.isEmpty()) return false
        return unlockGroup.list.find { it.key == wallpaperKey }?.let { it.type == 1 } == true
    }

    /* customize */
    var gravityWallpaper: GravityWallpaper? = null
    /**
     * Assigned only when openMode is not 0; in mode 0 gravityWallpaper is set instead.
     */
    var resolvedWallpaper: Wallpaper? = null

    /** Whether the live preview (elements, video, parallax) is shown; the more icon toggles it. */
    var elementsShown = true

    /**
     * Holds the intent's value; wallpaperBlocked starts from it and then follows block/unblock
     * results.
     */
    var hasWallpaperBlocked = false
    var sourceTag: String = ""
    var thumbUrl: String = ""
    var wallpaperBlocked = false
    var wallpaperKey: String = ""
    var sourceName: String = ""
    var sourceKey: String = ""

    /**
     * Its list is replaced by buildGravityList only when the unlock task returns entries, so an
     * empty result keeps the previous ones.
     */
    val customizeUnlock = CustomizeUnlock(0L, ArrayList())

    val gravityListState = MutableLiveData<List<CustomizeGravity>>()
    val gravityList = gravityListState


    /* charge */
    var chargeUnlock = ChargeUnlock.EMPTY
    /**
     * Returns false when charge items are not loaded yet or none is selected; otherwise checks the
     * selected item's key against wallpaperKey.
     */
    fun isChargeUnlocked(): Boolean {
        val selectedKey = chargeItemsState.value?.find { it.selected }?.key ?: return false
        return chargeUnlock.contains(selectedKey, wallpaperKey)
    }

    val chargeResourceState = MutableLiveData<ChargeResource>()
    val chargeResource = chargeResourceState

    val chargeItemsState = MutableLiveData<List<ChargeItem>>()

    var firstShow = true

    /* wallpaper */
    val wallpaperBundle = Bundle()

    val wallpaperState = MutableLiveData<Wallpaper>()
    val wallpaperLive = wallpaperState
    /**
     * False when no wallpaper has been published yet.
     */
    fun isSpecialType(): Boolean {
        return wallpaperLive.value?.type == 3
    }

    /**
     * Read once at construction and reused for every fetch size.
     */
    val screenHeight = DisplayUtils.getScreenHeight(getApplication())

    /**
     * With a null intent the source, key, thumb and blocked fields keep their current values;
     * absent extras become empty strings or false.
     */
    fun initialize(openMode: Int, intent: Intent?) {
        this.openMode = openMode
        sourceTag = ActivityScopeUtils.getSourceTag(intent)
        if (intent != null) {
            sourceName = intent.getStringExtra("source_name") ?: ""
            sourceKey = intent.getStringExtra("source_key") ?: ""
            wallpaperKey = intent.getStringExtra("wallpaper_key") ?: ""
            hasWallpaperBlocked = intent.getBooleanExtra("has_wallpaper_blocked", false)
            thumbUrl = intent.getStringExtra("wallpaper_thumb_url") ?: ""
        }
        wallpaperBlocked = hasWallpaperBlocked
        // The saved charge unlocks are read once the wallpaper key is known.
        scope.launch { InitChargeStateAction(this@CustomizeViewModel)() }
        loadWallpaper(wallpaperKey)
    }

    /**
     * loadWallpaper sets loading to true, and every exit path goes through setErrorState, which
     * clears it again. A null result and a thrown exception both end as an error, and the
     * exception is also reported.
     */
    fun loadWallpaper(key: String) = scope.launch(Dispatchers.Main + LoggingExceptionHandler.instance) {
        loadingState.value = true
        try {
            val actualSize = Size(DisplayUtils.screenWidth, screenHeight)
            val wallpaper = fetchWallpaper(key, actualSize)
            if (wallpaper != null) {
                setErrorState(false)
                applyWallpaper(wallpaper)
            } else {
                setErrorState(true)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            AppSetupHelper.reportException(e)
            setErrorState(true)
        }
    }

    /**
     * Returns null when the response has no item or when the item cannot be converted. Before
     * returning, the history mutates the wallpaper's state.
     */
    private suspend fun fetchWallpaper(key: String, actualSize: Size): Wallpaper? {
        val response = wallpapersRepository.getWallpaper(key, actualSize)
        val item = response.item ?: return null
        val context = WallpaperApplication.context
        // The gyroscope check is done once and cached
        val hasGyroscope = SensorCache.hasGyroscope ?: run {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
            val supported = sensorManager?.getSensorList(Sensor.TYPE_ALL)
                ?.any { it.type == Sensor.TYPE_GYROSCOPE } ?: false
            SensorCache.hasGyroscope = supported
            supported
        }
        val wallpaper = item.toWallpaper(hasGyroscope) ?: return null
        val history = wallpapersRepository.getWallpapersHistory()
        history.updateStateFromHistory(wallpaper)
        return wallpaper
    }

    /**
     * Clears loading on both success and error, so observers never see loading and an error shown
     * together.
     */
    private fun setErrorState(error: Boolean) {
        loadingState.value = false
        errorState.value = error
    }

    private fun applyWallpaper(wallpaper: Wallpaper) {
        // The charge state becomes 1 only when a charge item is already selected and unlocked for
        // this wallpaper.
        wallpaper.state.updateChargeStateBy(if (isChargeUnlocked()) 1 else 0)
        // Clearing the bundle first keeps keys from a previously applied wallpaper out of the new
        // one. The source extras are written after fillBundle, so they replace any same-named keys
        // it set.
        wallpaperBundle.clear()
        ViewUtils.fillBundle(wallpaper, sourceTag, wallpaperBundle)
        wallpaperBundle.putString("source_name", sourceName)
        wallpaperBundle.putString("source_key", sourceKey)

        if (openMode == 0) {
            // A GravityWallpaper is reused as is; any other type is wrapped with a GravityImage
            // built from its image URL with no elements, and originType keeps the original type.
            val gravityWallpaper =
                wallpaper as? GravityWallpaper ?: GravityWallpaper(
                    type = wallpaper.type,
                    sectionItem = wallpaper.sectionItem,
                    key = wallpaper.key,
                    title = wallpaper.title,
                    thumbUrl = wallpaper.thumbUrl,
                    microThumb = wallpaper.microThumb,
                    imageUrl = wallpaper.imageUrl,
                    gravityImage = GravityImage("#00000000", wallpaper.imageUrl, emptyList()),
                    author = wallpaper.author,
                    lock = wallpaper.lock,
                    state = wallpaper.state,
                ).apply { originType = wallpaper.type }
            this.gravityWallpaper = gravityWallpaper
        } else {
            // For example, a ParallaxWallpaper with zero elements, or a VideoWallpaper with an
            // empty videoUrl, becomes a plain type-0 Wallpaper; any other type is always
            // flattened.
            resolvedWallpaper = when (wallpaper) {
                is VideoWallpaper ->
                    if (wallpaper.videoUrl.isEmpty()) {
                        wallpaper.toPlainWallpaper()
                    } else {
                        wallpaper
                    }
                is ParallaxWallpaper ->
                    if (wallpaper.parallax.elements.isEmpty()) {
                        wallpaper.toPlainWallpaper()
                    } else {
                        wallpaper
                    }
                else -> wallpaper.toPlainWallpaper()
            }
        }
        // Uses equals, so re-applying an equal wallpaper does not publish again or restart the
        // list and charge loading below.
        if (wallpaperLive.value != wallpaper) {
            wallpaperLive.value = wallpaper
            if (openMode == 0) scope.launch {
                loadingState.value = true
                // The list gets the NONE entry or the wallpaper's own elements first, preselected.
                with(FetchCustomizeListTask(this@CustomizeViewModel)) { run() }
                loadingState.value = false
            }
            else if (openMode == 1)
                // Items are loaded with the current chargeUnlock, then item 0 is selected if
                // nothing came back selected.
                scope.launch {
                    chargeItemsState.value = fetchChargeItems(chargeUnlock)
                    selectDefaultChargeItem()
                }
        }
    }

    /**
     * The customize task runs on IO in the caller's scope. With the remove-ads flag set, every
     * item gets lock copy(0) and an empty state, and UnlockTask never runs.
     */
    suspend fun buildGravityList(scope: CoroutineScope): List<CustomizeGravity> {
        val customizeBuilder =
            scope.async(Dispatchers.IO) { CustomizeGravityTask(this@CustomizeViewModel).run() }
        if (AppSetupHelper.getRemoveAdsFlag()) return customizeBuilder.await()
            .map { it.copy(lock = it.lock.copy(0), state = emptyDiyLockState()) }

        val deferred = scope.async { UnlockTask(this@CustomizeViewModel).run() }
        val customizeList = customizeBuilder.await()
        val unlockData = deferred.await()
        if (unlockData.list.isNotEmpty()) {
            customizeUnlock.list.clear()
            customizeUnlock.list.addAll(unlockData.list)
        }
        val currentKey = wallpaperState.value?.key ?: ""
        // An item takes its unlock state only if an unlock entry has the same URL as its thumb and
        // lists the current wallpaper key; otherwise it gets an empty state. sortedBy is stable,
        // so [locked A, unlocked B, locked C] becomes [B, A, C].
        return customizeList.map { item ->
            val unlockItem: CustomizeUnlockItem? = if (!unlockData.isEmpty) {
                unlockData.list.find { it.url == item.thumbUrl }
            } else null
            val state = unlockItem?.let { if (it.keys.contains(currentKey)) it.state else emptyDiyLockState() } ?: emptyDiyLockState()

            item.copy(state = state)
        }.sortedBy { customizeGravity ->
            if (customizeGravity.unlocked) 0 else 1
        }
    }

    private val loadingState = MutableLiveData<Boolean>()
    private val errorState = MutableLiveData<Boolean>()
    val event = MutableLiveData<SingleEvent<Unit>>()
    val events = event
    val error = errorState
    val loading = loadingState

    val chargeItems = chargeItemsState

    /**
     * A null list gives null == false, which is false, so nothing happens. An empty list calls
     * selectChargeItem(0), which returns at getOrNull.
     */
    fun selectDefaultChargeItem() {
        if (chargeItemsState.value?.any { it.selected } == false) {
            selectChargeItem(0)
        }
    }

    fun getSelectedChargeItem(): ChargeItem? {
        return chargeItemsState.value?.find { it.selected }
    }

    /**
     * Ignored while any item is loading, for an index out of range, or when the target is already
     * selected. Selection is changed in place on each item, and the same list is reassigned so
     * observers are notified.
     */
    fun selectChargeItem(position: Int) {
        val list = chargeItemsState.value ?: return
        if (list.any { it.loading }) {
            return
        }
        val target = list.getOrNull(position) ?: return
        if (target.selected) return
        list.forEachIndexed { idx, item ->
            item.selected = position == idx
        }
        target.loading = true
        chargeItemsState.value = list

        val item = target.chargeAnimContent
        val clickTime = SystemClock.elapsedRealtime()
        // The download task starts only when a wallpaper has been published, and gets that
        // snapshot plus the click time.
        val wallpaperTmp = wallpaperLive.value
        wallpaperTmp?.let {
            scope.launch(LoggingExceptionHandler.instance) {
                with(ChargeAnimDownloadTask(this@CustomizeViewModel, item, getApplication(), wallpaperTmp, clickTime)) { run() }
            }
        }
    }

    /**
     * Returns a fresh Bundle, so changes by the caller do not reach wallpaperBundle.
     */
    fun copyBundle(): Bundle {
        val bundle = Bundle()
        bundle.putAll(wallpaperBundle)
        return bundle
    }

    /**
     * A null conversion becomes an empty list before it is synced with the unlock data and
     * wallpaperKey.
     */
    suspend fun fetchChargeItems(unlock: ChargeUnlock): List<ChargeItem> {
        val list = wallpapersRepository.getOldWallpapers("charge", "charge_items", 0, 30).toChargeItems()
        return (list ?: emptyList()).sync(unlock, wallpaperKey)
    }

    fun currentWallpaper(): Wallpaper? {
        // In mode 0 the gravity wrapper is flattened; otherwise the published wallpaper is
        // returned unchanged.
        val gravityWallpaper = gravityWallpaper ?: return wallpaperLive.value
        return gravityWallpaper.toPlainWallpaper()
    }

    /**
     * Forces type 0 and carries originType over; for a GravityWallpaper the image URL is its
     * background URL.
     */
    fun Wallpaper.toPlainWallpaper() = Wallpaper(
        type = 0,
        sectionItem = sectionItem,
        key = key,
        title = title,
        thumbUrl = thumbUrl,
        microThumb = microThumb,
        imageUrl = if (this is GravityWallpaper) gravityImage.bgUrl else imageUrl,
        author = author,
        lock = lock,
        state = state,
    ).also { it.originType = originType }

    /* reward */
    var pendingKey = ""
    var elementRewardWaiting = false

    @Volatile
    var elementRewardActive = false

    /**
     * Also clears pendingKey, unlike resetChargeRewardFlags.
     */
    fun resetElementRewardFlags() {
        elementRewardWaiting = false
        elementRewardActive = false
        pendingKey = ""
    }

    private var rewardEarnedCallback: (() -> Unit)? = null
    private var elementRewardFailedCallback: (() -> Unit)? = null
    private var rewardResultCallback: ((Boolean) -> Unit)? = null
    /**
     * Each call registers a new listener, under the wallpaper key when openMode is 2 and under the
     * element key otherwise, and replaces all three stored callbacks.
     */
    fun setRewardCallbacks(openMode: Int, earned: () -> Unit, failed: () -> Unit, result: (Boolean) -> Unit) {
        val listener = ElementRewardListener()
        if (openMode == 2) {
            AdManager.addAdListener("wallpaper_unlock_reward", listener)
        } else {
            AdManager.addAdListener("element_unlock_reward", listener)
        }
        rewardEarnedCallback = earned
        elementRewardFailedCallback = failed
        rewardResultCallback = result
    }

    /* block */
    var wallpaperBlockStateChanged = false

    private val blockResultState = MutableLiveData<SingleEvent<Boolean>>()
    val blockResult = blockResultState

    val busyState = MutableLiveData<Boolean>()

    /**
     * busy is set for the whole request. On success the flags change, a one-shot true result is
     * posted and the saved state is refreshed with 1. On failure only a network-error toast is
     * shown and the flags stay as they were.
     */
    fun blockWallpaper(key: String) = scope.launch {
        busyState.value = true
        if (wallpapersRepository.blockContent(key)) {
            wallpaperBlocked = true
            wallpaperBlockStateChanged = true
            blockResultState.value = SingleEvent(true)
            refreshLockState(1)
        } else {
            Toast.makeText(getApplication<Application>(), R.string.network_error, Toast.LENGTH_SHORT).show()
        }
        busyState.value = false
    }

    /**
     * Mirrors blockWallpaper: a one-shot false result, flags cleared, and the saved state
     * refreshed with 0.
     */
    fun unblockWallpaper(key: String) = scope.launch {
        busyState.value = true
        if (wallpapersRepository.unblockContent(key)) {
            blockResultState.value = SingleEvent(false)
            wallpaperBlocked = false
            wallpaperBlockStateChanged = true
            refreshLockState(0)
        } else {
            Toast.makeText(getApplication<Application>(), R.string.network_error, Toast.LENGTH_SHORT).show()
        }
        busyState.value = false
    }

    /**
     * Launched in a newly created MainScope, so cancelling the view model's scope does not cancel
     * this save.
     */
    private fun refreshLockState(blockType: Int): Job = MainScope().launch {
        SetSavedWallpaperBlockStateAction(this@CustomizeViewModel, blockType)()
    }

    /* reward impl */
    // The ad layer reports a load as onAdClosed and the ad's end as onAdStarted (as the liked and
    // puzzle rewards read them): a loaded ad is shown, an ended one hands over its reward.
    inner class ElementRewardListener : RewardAdListener() {
        /**
         * Runs only while both flags are set, and calls the callback stored as failed.
         */
        override fun onAdClosed(oid: String) {
            if (elementRewardWaiting && elementRewardActive) {
                elementRewardFailedCallback?.invoke()
            }
        }

        /**
         * When both flags are set, calls the earned callback and then resets the flags. A later
         * onAdStarted then sees waiting as false and does nothing.
         */
        override fun onAdFailed(oid: String, errorMsg: String) {
            super.onAdFailed(oid, errorMsg)
            if (elementRewardWaiting && elementRewardActive) {
                rewardEarnedCallback?.invoke()
                resetElementRewardFlags()
            }
        }

        /**
         * Checks only the waiting flag, not active, and passes on the base listener's
         * rewardGranted.
         */
        override fun onAdStarted(oid: String) {
            if (elementRewardWaiting) rewardResultCallback?.invoke(rewardGranted)
        }
    }

    /**
     * Its callbacks are public and are set from outside; ChargeRewardListener reads them.
     */
    var chargeRewardWaiting = false

    @Volatile
    var chargeRewardActive = false
    var chargeRewardLoadedCallback: (() -> Unit)? = null
    var chargeRewardFailedCallback: (() -> Unit)? = null
    var chargeRewardResultCallback: ((Boolean) -> Unit)? = null
    fun resetChargeRewardFlags() {
        chargeRewardWaiting = false
        chargeRewardActive = false
    }

    inner class ChargeRewardListener : RewardAdListener() {
        /**
         * On failure the failed callback runs once and the flags are cleared, so later events for
         * that ad are ignored.
         */
        override fun onAdFailed(oid: String, errorMsg: String) {
            super.onAdFailed(oid, errorMsg)
            if (chargeRewardWaiting && chargeRewardActive) {
                chargeRewardFailedCallback?.invoke()
                resetChargeRewardFlags()
            }
        }

        override fun onAdClosed(oid: String) {
            if (chargeRewardWaiting && chargeRewardActive) {
                chargeRewardLoadedCallback?.invoke()
            }
        }

        override fun onAdStarted(oid: String) {
            if (chargeRewardWaiting) {
                chargeRewardResultCallback?.invoke(rewardGranted)
            }
        }
    }

    /**
     * The saved live wallpaper unlocks are read as soon as the view model is created.
     */
    init {
        // This init block comes after every property initializer, so all the fields above are set
        // before the task starts.
        ActivityScopeUtils.scopeOf(this).launch {
            FetchLiveGroupTask(this@CustomizeViewModel).run()
        }
    }

    /**
     * Resetting both flag sets makes any late ad events do nothing; each of the three reward
     * adapters is then told to load, if registered.
     */
    override fun onCleared() {
        resetElementRewardFlags()
        resetChargeRewardFlags()
        AdManager.adapters.find { it.oid == "element_unlock_reward" }?.load()
        AdManager.adapters.find { it.oid == "charge_unlock_reward" }?.load()
        AdManager.adapters.find { it.oid == "wallpaper_unlock_reward" }?.load()
    }
}
