/*
 * Holds observable state for the puzzle store: the current item, the rewarded item, coin amounts
 * and reward states, each exposed as a read-only LiveData over a mutable one.
 */
package app.puzzle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tallatro.wallpaper.data.model.puzzle.StoreItem
import com.tallatro.wallpaper.data.model.puzzle.StoreRewardState
import ui.viewmodel.SingleEvent

class JalviFenViewModel : ViewModel() {
    /**
     * Writers use the mutable field, and observers read the LiveData alias below it.
     */
    val itemLiveData = MutableLiveData<StoreItem>()
    val itemData: LiveData<StoreItem> = itemLiveData

    val rewardItemLiveData = MutableLiveData<StoreItem>()
    val rewardItemData: LiveData<StoreItem> = rewardItemLiveData

    val coinsLiveData = MutableLiveData<SingleEvent<Int>>()
    val coinsData: LiveData<SingleEvent<Int>> = coinsLiveData

    val rewardStateLiveData = MutableLiveData<SingleEvent<StoreRewardState>>()
    val rewardStateData: LiveData<SingleEvent<StoreRewardState>> = rewardStateLiveData
}
