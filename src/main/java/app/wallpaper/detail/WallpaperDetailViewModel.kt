/*
 * Loads one wallpaper by key, adds gyroscope, history and like state, and publishes it through
 * LiveData for the detail screen. The unlock methods read that published value, so they return
 * early until fetchWallpaper has produced it. They pick a path (ads removed or already unlocked,
 * coins, puzzle) and emit one-shot SingleEvent values that the screen turns into dialogs or
 * navigation. Coin spending happens later in unlockAndConsumeCoin, which first syncs the unlock
 * with the repository. The shared extras bundle is rebuilt from each new wallpaper and handed out
 * only as copies.
 */
package app.wallpaper.detail

import app.ads2.AdManager
import app.telemetry.AnalyticsTracker
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Size
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coins.CoinManager
import com.tallatro.wallpaper.WallpaperApplication
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.updateStateFromHistory
import com.tallatro.wallpaper.data.model.updateStateFromLiked
import com.tallatro.wallpaper.data.model.api.ApiResponse
import com.tallatro.wallpaper.data.model.api.toWallpaper
import com.tallatro.wallpaper.data.model.args.CoinsCheckoutArgs
import com.tallatro.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.tallatro.wallpaper.data.source.WallpapersRepository
import cool.wallpapers.themes.widget.icon.background.pack.R
import app.core.AppSetupHelper
import gc.SensorCache
import app.util2.DisplayUtils
import ui.viewmodel.SingleEvent
import app.wallpaper.util.LoggingExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dispatch.ViewUtils.zipTotal as addCoinParams
import app.dispatch.ViewUtils.addWallpaperParams as buildWallpaperParams
import app.unlock.UnlockSync

class WallpaperDetailViewModel(
    application: Application,
    val repository: WallpapersRepository
) : AndroidViewModel(application) {

    /**
     * True while fetchWallpaper runs; setLoadFail clears it on success, on a null result and on an
     * exception.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    /**
     * True when the fetch produced no wallpaper or threw, false after a successful load.
     */
    val mutableNotFound = MutableLiveData<Boolean>()
    val isNotFound: LiveData<Boolean> = mutableNotFound

    /**
     * Carries the fromWallpaper flag of the click that found the wallpaper already usable.
     */
    private val _unlocked = MutableLiveData<SingleEvent<Boolean>>()
    val unlocked: LiveData<SingleEvent<Boolean>> = _unlocked
    val mutableUnitEvent = MutableLiveData<SingleEvent<Unit>>()
    val unified: LiveData<SingleEvent<Unit>> = mutableUnitEvent
    val mutableWallpaper = MutableLiveData<Wallpaper>()
    val wallpaper: LiveData<Wallpaper> = mutableWallpaper
    val mutableMessage = MutableLiveData<SingleEvent<String>>()
    val toast: LiveData<SingleEvent<String>> = mutableMessage

    var isBlocked = false
    var isBlockedChanged = false
    /** Set when this screen changed what the caller shows; sent back as refresh_data. */
    var needsRefresh = false
    /**
     * Reset in onCleared; launchPreload skips loading the banner while this is true.
     */
    var nativeAdLoaded = false

    private val _puzzle = MutableLiveData<SingleEvent<Boolean>>()
    val puzzle: LiveData<SingleEvent<Boolean>> = _puzzle
    var sourceName = ""
    var sourceKey = ""
    val screenWidth = DisplayUtils.screenWidth
    private val _coinsNotEnough = MutableLiveData<SingleEvent<CoinsNotEnoughArgs>>()
    val coinsNotEnough: LiveData<SingleEvent<CoinsNotEnoughArgs>> = _coinsNotEnough
    private val _coinsCheckout = MutableLiveData<SingleEvent<CoinsCheckoutArgs>>()
    val coinsCheckout: LiveData<SingleEvent<CoinsCheckoutArgs>> = _coinsCheckout
    private val _bundle = MutableLiveData<SingleEvent<Bundle>>()
    val bundle: LiveData<SingleEvent<Bundle>> = _bundle
    val mutableCoinsDialog = MutableLiveData<Boolean>()
    val coinsDialog: LiveData<Boolean> = mutableCoinsDialog
    val mutableLoginPrompt = MutableLiveData<SingleEvent<Boolean>>()
    val loginPrompt: LiveData<SingleEvent<Boolean>> = mutableLoginPrompt
    val mutableCoinLoading = MutableLiveData<Boolean>()
    val coinLoading: LiveData<Boolean> = mutableCoinLoading
    /**
     * Rebuilt in place by updateWallpaper; callers get a copy through copyExtras, so changes they
     * make never reach this instance.
     */
    val extras = Bundle()
    @Volatile var isFetching: Boolean = false
    /**
     * Passed into every parameter bundle built here, so analytics and dialogs report this source.
     */
    var sourceScreen: String = "w_detail"

    /**
     * Each of these launches in viewModelScope, so the work is cancelled once the view model is
     * cleared.
     */
    fun blockWallpaper(key: String) = viewModelScope.launch { blockContent(key) }

    fun unblockWallpaper(key: String) =
        viewModelScope.launch { UnblockContentCoroutine(this@WallpaperDetailViewModel, key).invoke() }

    fun setBlockState(blockType: Int) =
        viewModelScope.launch { setSavedWallpaperBlockState(this@WallpaperDetailViewModel, blockType) }

    /** The coin unlock confirmed in the checkout dialog. */
    fun unlockByCoin() = viewModelScope.launch { CoinUnlockCoroutine(this@WallpaperDetailViewModel).invoke() }

    /**
     * Checks run in priority order: removed ads or an unlocked wallpaper win over coins, and coins
     * win over puzzle. A locked wallpaper with neither coin nor puzzle unlock emits nothing, and
     * each failed network check shows its own toast.
     */
    @MainThread
    fun onUnlockClick(context: Context, fromWallpaper: Boolean) {
      if (!checkNetwork(context)) {
        return
      }
      val wallpaper = wallpaper.value ?: return
      if (AppSetupHelper.getRemoveAdsFlag() || wallpaper.unlocked) {
        _unlocked.value = SingleEvent(fromWallpaper)
      } else if (wallpaper.unlockByCoin) {
        startCoinUnlock(context, fromWallpaper)
      } else if (wallpaper.unlockByPuzzle) {
        val appContext = context.applicationContext
        if (!checkNetwork(appContext)) {
          return
        }
        _puzzle.value = SingleEvent(fromWallpaper)
      }
    }

    /**
     * The request size is the full screen, width by height. A null wallpaper and any thrown error
     * both end in setLoadFail(true), and thrown errors are also reported. On success the flags are
     * cleared before the wallpaper is published.
     */
    @MainThread
    fun fetchWallpaper(wallpaperKey: String) = viewModelScope.launch(Dispatchers.Main + LoggingExceptionHandler()) {
        _isLoading.value = true
        try {
              val requestSize = Size(screenWidth, DisplayUtils.getScreenHeight(getApplication()))
              val wallpaperModel = getWallpaper(wallpaperKey, requestSize)
              if (wallpaperModel == null) {
                  setLoadFail(true)
                  return@launch
              }

              setLoadFail(false)
              updateWallpaper(wallpaperModel)
        } catch (e: Throwable) {
              e.printStackTrace()
            AppSetupHelper.reportException(e)
            setLoadFail(true)
        }
    }

    /**
     * With a balance of 50 and a price of 30, the checkout dialog opens. With a balance of 10, a
     * tap on the wallpaper opens the not-enough dialog, while a tap on the button only emits the
     * parameter bundle. The click is logged in all three cases.
     */
    @MainThread
    fun startCoinUnlock(context: Context, fromWallpaper: Boolean) {
      val appContext = context.applicationContext
      if (!checkNetwork(appContext)) {
        return
      }
      val wallpaper = wallpaper.value ?: return
      val coinCount = CoinManager.getCurrentBalance()
      val needCoins = wallpaper.lock.coinCount
      if (coinCount >= needCoins) {
        mutableCoinsDialog.value = true
        _coinsCheckout.value = SingleEvent(
            CoinsCheckoutArgs(
                coinCount,
                needCoins,
                wallpaper,
                addCoinParams(coinCount, buildWallpaperParams(wallpaper, sourceScreen, null), 2)
            )
        )
      } else {
        val bundle = buildWallpaperParams(wallpaper, sourceScreen, null)
        if (fromWallpaper) {
          mutableCoinsDialog.value = true
          _coinsNotEnough.value =
              SingleEvent(
                  CoinsNotEnoughArgs(
                      sourceScreen,
                      true,
                      wallpaper.state.likedState,
                      wallpaper.lock.coinCount,
                      addCoinParams(coinCount, bundle, 2)
                  )
              )
        } else {
          _bundle.value = SingleEvent(bundle)
        }
      }
      // Tells the analytics event which tap started the unlock.
      val splitTest = if (fromWallpaper) "wallpaper" else "button"
      val bundleParams = addCoinParams(coinCount, buildWallpaperParams(wallpaper, sourceScreen, null), 2)
      bundleParams.putString("cnt", wallpaper.lock.coinCount.toString())
      bundleParams.putString("reason", splitTest)
      AnalyticsTracker.logEvent(
          "w_detail",
          "coin_unlock_click",
          bundleParams
      )
    }

    /**
     * A fresh Bundle holding every entry of extras at the moment of the call.
     */
    fun copyExtras() = Bundle().also { bundle -> bundle.putAll(extras) }

    /**
     * Always ends loading, whatever the outcome.
     */
    private fun setLoadFail(loadFail: Boolean) {
      _isLoading.value = false
      mutableNotFound.value = loadFail
    }

    /**
     * Contacts the repository only while UnlockSync is enabled; otherwise ApiResponse.EMPTY is
     * returned without a request.
     */
    @WorkerThread
    suspend fun unlockForWallpaper(key: String): ApiResponse<Unit> {
      if (UnlockSync.isEnabled()) {
        val resp = repository.unlockedWallpaper(key)
        return resp
      }
      return ApiResponse.EMPTY
    }

    /**
     * errCode "1" returns true without spending coins. Any other code needs hasSuccessful(), and
     * then the result is whether consumeCoins could take lock.coinCount. A failed response returns
     * false before any coins are touched.
     */
    suspend fun unlockAndConsumeCoin(wallpaper: Wallpaper): Boolean {
      val resp = unlockForWallpaper(wallpaper.key)
      // errCode "1" counts as unlocked without spending coins
      val skipConsume = resp.errCode == "1"
      val accept =
          if (skipConsume) {
            true
          } else {
            resp.hasSuccessful()
          }
      if (!accept) {
        return false
      }
      return skipConsume || CoinManager.consumeCoins(wallpaper.lock.coinCount, 0)
    }

    /**
     * If reading activeNetworkInfo throws, that counts as no network. The toast uses the
     * application context, so it does not depend on the caller's context.
     */
    fun checkNetwork(context: Context): Boolean {
      val appContext = context.applicationContext
      val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val info: NetworkInfo? = try { manager.activeNetworkInfo } catch (e: Exception) { null }
      return if (info == null || !info.isConnected) {
        Toast.makeText(getApplication<Application>(), R.string.network_error, Toast.LENGTH_SHORT).show()
        false
      } else {
        true
      }
    }

    /**
     * Extras are cleared and refilled before the wallpaper is published, so observers reading
     * copyExtras see parameters for the new item. The value is reassigned only when it differs by
     * equals, which spares observers a redundant notification.
     */
    @MainThread
    fun updateWallpaper(wallpaper: Wallpaper) {
      extras.clear()
      buildWallpaperParams(wallpaper, this.sourceScreen, extras)
      extras.putString("source_name", sourceName)
      extras.putString("source_key", sourceKey)
      if (this.mutableWallpaper.value != wallpaper) {
        this.mutableWallpaper.value = wallpaper
      }
    }

    /**
     * If an adapter with oid "detail_bottom_native_banner" is registered, it is loaded, and then
     * the loaded flag is reset.
     */
    override fun onCleared() {
      val nativeBannerAdapter = AdManager.adapters.firstOrNull {
          it.oid == "detail_bottom_native_banner"
      }
      if (nativeBannerAdapter != null) {
          nativeBannerAdapter.load()
      }
        nativeAdLoaded = false
    }

    /**
     * Runs in a new MainScope rather than viewModelScope, so clearing the view model does not
     * cancel it. After the delay it loads the banner adapter only if no native ad has been marked
     * loaded.
     */
    fun launchPreload(delayMillis: Int) = MainScope().launch {
      delay(delayMillis.toLong())
      if (!nativeAdLoaded) {
        val nativeAdapter = AdManager.adapters.firstOrNull {
            it.oid == "detail_bottom_native_banner"
        }
        if (nativeAdapter != null) {
            nativeAdapter.load()
        }
      }
    }

    /**
     * Needs both the coin unlock flag and a price above zero; a price of 0 returns false.
     */
    fun isCoinUnlockable(): Boolean {
        val wallpaper = wallpaper.value ?: return false
        val coinLock = wallpaper.lock.coinCount > 0 && wallpaper.unlockByCoin
        return coinLock
    }

    /**
     * A puzzle unlock also needs lock.puzzle present and passing isVerifyOk().
     */
    fun isPuzzleUnlockable(): Boolean {
        val wallpaper = wallpaper.value ?: return false
        val puzzleResult = wallpaper.lock.puzzle
        return puzzleResult != null && wallpaper.unlockByPuzzle && puzzleResult.isVerifyOk()
    }

    fun isMysteryUnlock(): Boolean {
        return wallpaper.value?.hasMysteryAndUnlock ?: false
    }

    /**
     * Removed ads win before anything else. With no wallpaper loaded yet the result is locked,
     * unlike the other checks, which return false.
     */
    fun isLocked(): Boolean {
        if (AppSetupHelper.getRemoveAdsFlag()) {
            return false
        }
        val currentWallpaper = wallpaper.value ?: return true
        if (currentWallpaper.unlocked) {
            return false
        }
        return currentWallpaper.unlockByCoin || currentWallpaper.hasMysteryAndUnlock || currentWallpaper.unlockByPuzzle
    }

    /**
     * Compares by identity, so the update runs only if this exact instance is still the current
     * value. A wallpaper replaced in the meantime is dropped instead of overwriting the newer one.
     */
    fun launchWallpaperUpdate(wallpaper: Wallpaper) = MainScope().launch {
        if (wallpaper !== this@WallpaperDetailViewModel.wallpaper.value) {
            return@launch
        }
        updateWallpaper(wallpaper)
    }

    /**
     * Returns null when the response has no item or when conversion fails.
     */
    private suspend fun getWallpaper(key: String, size: Size): Wallpaper? {
      val resp = repository.getWallpaper(key, size)
      val remote = resp.item ?: return null

      val ctx = WallpaperApplication.appContext
      // cached check for a gyroscope sensor
      var hasGyro = SensorCache.hasGyroscope
      // The sensor list is queried only while the cache holds null. A missing SensorManager counts
      // as no gyroscope, and that false is cached too.
      if (hasGyro == null) {
        val sm = ctx.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        hasGyro =
          sm?.getSensorList(Sensor.TYPE_ALL)?.any { it.type == Sensor.TYPE_GYROSCOPE } ?: false
        SensorCache.hasGyroscope = hasGyro
      }

      val wallpaper = remote.toWallpaper(hasGyro) ?: return null
      // Viewing history is applied to the state before liked status.
      val history = repository.getWallpapersHistory()
      history.updateStateFromHistory(wallpaper)
      val likedResp = repository.getLocalLikedWallpapers()
      wallpaper.updateStateFromLiked(likedResp)
      return wallpaper
    }
}
