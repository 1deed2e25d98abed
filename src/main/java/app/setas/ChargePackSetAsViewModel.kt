/*
 * Holds the state and one-shot events for setting a charge pack as wallpaper. Each event is a
 * SingleEvent(Unit) written to a mutable LiveData, and its public name points at the same object.
 * The set coroutines in this package call notifySystemSet and then post setDone on success, or
 * post videoFailure when a video wallpaper did not take. Coroutines that use exceptionHandler
 * report uncaught failures through coroutineError. The permission flag is read once at
 * construction.
 */
package app.setas

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import com.lzf.easyfloat.permission.PermissionUtils
import ui.viewmodel.SingleEvent

class ChargePackSetAsViewModel(
        val repository: WallpapersRepository,
        application: Application) : AndroidViewModel(application) {
    var permissionGranted: Boolean
    var wallpaperSet = false
    var chargePack: ChargePackItem? = null
    var pending = false

    val mutableSystemSet = MutableLiveData<SingleEvent<Unit>>()

    val systemSet: MutableLiveData<SingleEvent<Unit>> = mutableSystemSet

    val mutableVideoSet = MutableLiveData<SingleEvent<Unit>>()

    val videoSet: MutableLiveData<SingleEvent<Unit>> = mutableVideoSet

    val mutableVideoFailure = MutableLiveData<SingleEvent<Unit>>()

    val videoFailure: MutableLiveData<SingleEvent<Unit>> = mutableVideoFailure
    val mutableSetCompleted = MutableLiveData<SingleEvent<Unit>>()
    val setCompleted: MutableLiveData<SingleEvent<Unit>> = mutableSetCompleted

    val mutableSetError = MutableLiveData<SingleEvent<Unit>>()
    val setError: MutableLiveData<SingleEvent<Unit>> = mutableSetError

    /**
     * Records that a wallpaper was applied and fires systemSet; callers post setDone themselves
     * afterward.
     */
    fun notifySystemSet(deviceSet: Boolean) {
        wallpaperSet = true
        mutableSystemSet.value = SingleEvent(Unit)
    }

    /**
     * Turns any uncaught coroutine exception into a coroutineError event; the exception itself is
     * not passed on. It is inner so it can reach this view model's LiveData.
     */
    inner class CoroutineErrorHandler(
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableCoroutineError.value = SingleEvent(Unit)
        }
    }

    val mutableSetDone = MutableLiveData<SingleEvent<Unit>> ()
    val setDone: MutableLiveData<SingleEvent<Unit>> = mutableSetDone

    /**
     * Safe to create before mutableCoroutineError, because the handler reads that field only when
     * an exception arrives.
     */
    val exceptionHandler = CoroutineErrorHandler()

    val mutableCoroutineError = MutableLiveData<SingleEvent<Unit>> ()
    val coroutineError: MutableLiveData<SingleEvent<Unit>> = mutableCoroutineError

    init {
        // Evaluated only here, so a permission granted later is not seen unless the flag is
        // reassigned.
        permissionGranted = PermissionUtils.hasPermission(getApplication())
        // Runs after every property initializer above, so setDone fires once as soon as the view
        // model is built.
        setDone.value = SingleEvent(Unit)
    }
}
