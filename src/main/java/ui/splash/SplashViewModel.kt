package ui.splash

import ads.AdPlacement
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.BillingModule
import app.billing.IsPurchasedFlow
import app.core.AppSetupHelper
import app.ui.subscribe.RemoveAdsSyncJob
import app.ui.subscribe.SubscriptionStateCombiner
import app.wallpaper.util.AppCoroutineScope
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigLoader
import ui.viewmodel.SingleEvent

/**
 * Runs two paths at once: a timer that caps the splash at a remote-configured duration, and a
 * loader that fetches remote config and push data, then ad config and subscriptions. Whichever
 * path reaches finishLoading first emits navigation.
 */
class SplashViewModel(
    application: Application,
    private val repository: WallpapersRepository
) : AndroidViewModel(application) {

    private val loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loading

    /**
     * The timer sets this when its delay ends, and the loader checks it after its awaits so it can
     * stop if the timer got there first.
     */
    private var delayPassed = false
    private val navigation = MutableLiveData<SingleEvent<Unit>>()
    val navigationEvents: LiveData<SingleEvent<Unit>> = navigation

    var onSplashFinished: (suspend () -> Unit)? = null

    /**
     * Set by whichever path loads the ad config first, so the timer does not load it again.
     */
    private var adConfigLoaded = false

    /**
     * Builds the SKU list from the subscriptions config; a null or empty list leaves billing
     * untouched.
     */
    private suspend fun initSubs() {
        val config = repository.getSubsConfig()
        val skus = config?.subs?.map { item -> item.sku }?.let { ArrayList<String>(it) }
        if (!skus.isNullOrEmpty()) {
            BillingModule.getRepository().addSkus(skus)
            // Cancels the previous combiner job before replacing it, so only one collection runs
            // on AppCoroutineScope.
            AppSetupHelper.cachedProvider?.cancel()
            AppSetupHelper.cachedProvider = SubscriptionStateCombiner(
                *skus.map { sku ->
                    IsPurchasedFlow(
                        BillingModule.getRepository()
                            .dataSource.purchaseFlow(sku)
                    )
                }.toTypedArray()
            ).onEach { RemoveAdsSyncJob(it) }.launchIn(AppCoroutineScope)
        }
    }

    private fun finishLoading() {
        loading.value = false

        // Both paths can call this, and the null check makes sure navigation is emitted only once.
        if (navigation.value == null) {
            navigation.value = SingleEvent(Unit)
        }
    }

    fun startSplashTasks(bundle: Bundle?) {
        val wantedDuration = RemoteConfigLoader.config.getLong("splash_duration_max")
        // A value of 0 falls back to 8000 ms, so an unset key gives an 8-second cap.
        val duration = if (wantedDuration == 0L) 8000L else wantedDuration

        viewModelScope.launch {
            delay(duration)
            delayPassed = true
            if (adConfigLoaded) {
                finishLoading()
                return@launch
            }
            // The timer finished before any ad config arrived, so it tries to load the config here
            // before navigating.
            repository.getAdConfig()?.let {
                adConfigLoaded = true
                AdPlacement.loadConfig(it)
            }
            finishLoading()
        }

        // This path runs in its own MainScope rather than viewModelScope, so clearing the
        // ViewModel does not cancel it.
        MainScope().launch {
            loading.value = true

            listOf(
                async {
                    // Turns the callback-based fetchAndActivate into a suspend call that resumes
                    // with whether the fetch succeeded; that result is not used.
                    suspendCoroutine<Boolean> { continuation ->
                        RemoteConfigLoader.config.fetchAndActivate().addOnCompleteListener { task ->
                            continuation.resume(task.isSuccessful)
                        }
                    }
                },
                async {
                    if (bundle != null) {
                        val pushType = bundle.getString("push_type")
                        bundle.getString("push_data")
                        val pushValue = bundle.getString("resource_wallpaper_key")
                        // Push data is passed on only when the wallpaper key is present and not
                        // blank.
                        if (!pushValue.isNullOrBlank()) {
                            repository.onPushDataReceived(pushType, pushValue)
                        }
                    }
                }
            ).awaitAll()

            // The timer already navigated, so everything after this is skipped, including
            // initSubs.
            if (delayPassed) return@launch

            repository.getAdConfig()?.let {
                adConfigLoaded = true
                AdPlacement.loadConfig(it)
                // onSplashFinished runs only when the ad config loads on this path.
                onSplashFinished?.invoke()
            }

            initSubs()

            finishLoading()
        }
    }
}
