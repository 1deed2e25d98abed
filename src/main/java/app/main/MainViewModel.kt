/*
 * Decides which startup dialog or navigation the main screen shows and publishes each choice as a
 * one-shot LiveData event. On creation it refreshes notification and coin tasks, and once the
 * logger flow emits true it registers a single idle handler that fires the idle-dialog event.
 * checkDialogsShowCondition walks a fixed priority chain and emits one event per run, ending with
 * the coin task dialog and a red dot recompute.
 */
package app.main

import ads.facebookLogger
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.MessageQueue
import android.text.format.DateUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.analytics.ActivityScopeUtils
import app.coroutine.CoroutineLauncher
import app.util.AppUtils
import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.viewmodel.SingleEvent

class MainViewModel(
    val wallpapersRepository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Collapses repeated equal values from the repository, so observers react only to actual
     * changes.
     */
    val localNotificationTasks =
        Transformations.distinctUntilChanged(wallpapersRepository.observeLocalNotificationTasks())

    /**
     * Holds the registered idle handler; while it is non-empty, no further handler is registered.
     */
    val idleHandlers = HashSet<MessageQueue.IdleHandler>(1)

    private val idleDialogEvent = MutableLiveData<SingleEvent<Unit>>()
    val idleDialogs: LiveData<SingleEvent<Unit>> = idleDialogEvent

    private val coinTaskDialogEvent = MutableLiveData<SingleEvent<Unit>>()
    val coinTaskDialogs: LiveData<SingleEvent<Unit>> = coinTaskDialogEvent

    private val notificationPermissionEvent = MutableLiveData<SingleEvent<Unit>>()
    val notificationPermissionDialogs: LiveData<SingleEvent<Unit>> = notificationPermissionEvent

    private val jalroNixDialogEvent = MutableLiveData<SingleEvent<Unit>>()
    val jalroNixDialogs: LiveData<SingleEvent<Unit>> = jalroNixDialogEvent

    private val pushWallpaperEvent = MutableLiveData<SingleEvent<Wallpaper>>()
    val pushWallpapers: LiveData<SingleEvent<Wallpaper>> = pushWallpaperEvent

    private val destinationEvent = MutableLiveData<SingleEvent<String>>()
    val destinations: LiveData<SingleEvent<String>> = destinationEvent

    init {
        viewModelScope.launch {
            wallpapersRepository.refreshLocalNotificationTasks()
            wallpapersRepository.refreshCoinAcquisitionTasks()
        }

        idleHandlers.clear()

        CoroutineLauncher.asFlow(facebookLogger.asStateFlow())
            .onEach {
                // Collection runs on the viewModelScope main dispatcher, so Looper.myQueue() is
                // the main thread's queue; the emptiness check keeps later true values from adding
                // a second handler.
                if (it && idleHandlers.isEmpty()) {
                    DialogIdleHandler().also { handler ->
                        idleHandlers += handler
                        Looper.myQueue().addIdleHandler(handler)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        idleHandlers.clear()
    }

    private var checkingDialogs = false

    /**
     * Guards against overlapping runs; the flag is reset only after the launched coroutine has
     * finished its branch.
     */
    fun checkDialogsShowCondition(context: Context, intent: Intent?) {
        if (checkingDialogs) return
        checkingDialogs = true

        viewModelScope.launch {
            if (!ActivityScopeUtils.hasNotificationPermission(context) && AppUtils.isPrivacyPolicyDeclined()) {
                notificationPermissionEvent.value = SingleEvent(Unit)
            } else if (needShowJalroNixDialog()) {
                jalroNixDialogEvent.value = SingleEvent(Unit)
            } else {
                val wallpaper = wallpapersRepository.getPushWallpaper()
                if (wallpaper != null) {
                    pushWallpaperEvent.value = SingleEvent(wallpaper)
                } else if (intent != null && intent.getStringExtra("destination") == "coin_center") {
                    intent.removeExtra("destination")
                    destinationEvent.value = SingleEvent("push")
                } else {
                    coinTaskDialogEvent.value = SingleEvent(Unit)
                    RedDotCalculate.checkRedDot(wallpapersRepository)
                }
            }
            checkingDialogs = false
        }
    }

    private inner class DialogIdleHandler : MessageQueue.IdleHandler {

        override fun queueIdle(): Boolean {
            idleDialogEvent.value = SingleEvent(Unit)
            // Returning false makes the queue drop this handler after one call, so the idle dialog
            // fires once; the handler stays in idleHandlers, which stops the flow from registering
            // another.
            return false
        }
    }

    /**
     * In-memory time of the last jalroNix dialog; the default 0 is never today, so it does not
     * block the first dialog.
     */
    var lastJalroNixTime = 0L

    private suspend fun needShowJalroNixDialog(): Boolean {
        //Showed this time on the same day, do not pop up again
        val lastCheckInTime = wallpapersRepository.getLastJalroNixTime()
        if (DateUtils.isToday(lastCheckInTime)) return false
        //Switched back, one dialog has been showed, no need to pop up again
        if (DateUtils.isToday(lastJalroNixTime)) return false

        val tasks = wallpapersRepository.getCoinAcquisitionTasks()
        if (tasks.isEmpty()) return false
        // Only a valid task of type 300 triggers the dialog; tasks of any other type are ignored.
        val task = tasks.firstOrNull { it.type == 300 }
        return task != null && task.valid
    }
}
