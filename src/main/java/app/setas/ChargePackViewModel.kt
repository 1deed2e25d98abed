/*
 * Holds the chosen charge pack and unlock flags for the charge-pack screen, and exposes set,
 * unlock and error signals as read-only LiveData. The mutable backing fields are public, so code
 * outside the class can post to them directly. Each signal is wrapped in a SingleEvent carrying
 * only Unit, so observers learn that something happened, but get no details.
 */
package app.setas

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tallatro.wallpaper.data.model.charge.pack.ChargePackItem
import com.tallatro.wallpaper.data.source.WallpapersRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import com.lzf.easyfloat.permission.PermissionUtils
import ui.viewmodel.SingleEvent

/**
 * Charge Pack ViewModel
 * 
 * 保存当前充电包、解锁状态，以及设置、解锁、错误三类事件。
 * 创建时读取解锁状态并发送一次解锁事件。
 */
class ChargePackViewModel constructor(
    val repository: WallpapersRepository,
    application: Application
) : AndroidViewModel(application) {

    val mutableSetResult = MutableLiveData<SingleEvent<Unit>>()
    val setResult: LiveData<SingleEvent<Unit>> = mutableSetResult

    val mutableUnlockResult = MutableLiveData<SingleEvent<Unit>>()
    val unlockResult: LiveData<SingleEvent<Unit>> = mutableUnlockResult

    /**
     * Set once from PermissionUtils.hasPermission during construction; nothing inside this class
     * changes it afterwards.
     */
    var isUnlocked = false

    val mutableErrorEvent = MutableLiveData<SingleEvent<Unit>>()
    val errorEvent: LiveData<SingleEvent<Unit>> = mutableErrorEvent

    /**
     * Null until a caller assigns a pack; this class never reads it.
     */
    var chargePack: ChargePackItem? = null

    /**
     * Starts false and is not touched anywhere inside this class.
     */
    var isUnlocking = false

    init {
        isUnlocked = PermissionUtils.hasPermission(application)
        // Assigning .value is only allowed on the main thread, so the ViewModel must be built
        // there. Observers that attach later still receive this event, because LiveData hands new
        // observers its latest value.
        mutableUnlockResult.value = SingleEvent(Unit)
    }
    
    /**
     * 协程异常时发送错误事件
     */
    val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Writes through .value, which LiveData allows only on the main thread, so this
                // handler must run where failures are delivered on that thread.
                mutableErrorEvent.value = SingleEvent(Unit)
            }
        }
}
