/*
 * A ViewModel shared by the coin reward screens. It wraps each outgoing value in a SingleEvent and
 * exposes it as read-only LiveData.
 */
package app.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ui.viewmodel.SingleEvent
import com.tallatro.wallpaper.data.model.args.CoinRewardArgs

class CoinRewardViewModel : ViewModel() {

    private val rewardResult = MutableLiveData<SingleEvent<Boolean>>()
    val rewardResultData: LiveData<SingleEvent<Boolean>> = rewardResult

    /**
     * This sets .value directly, so postReward and resetCoins must be called on the main thread.
     */
    fun postReward(value: Boolean) {
        rewardResult.value = SingleEvent(value)
    }

    private val coinsResult = MutableLiveData<SingleEvent<Int>>()
    val coinsResultData: LiveData<SingleEvent<Int>> = coinsResult

    fun resetCoins() {
        coinsResult.value = SingleEvent(0)
    }

    /**
     * argsResult is public and mutable, so callers outside the ViewModel set the args themselves.
     */
    val argsResult = MutableLiveData<SingleEvent<CoinRewardArgs>>()
    val argsResultData: LiveData<SingleEvent<CoinRewardArgs>> = argsResult
}
