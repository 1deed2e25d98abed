package app.jalronix

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.tallatro.wallpaper.data.source.WallpapersRepository
import com.tallatro.wallpaper.data.model.coin.Task
import app.coins.CoinManager
import kotlinx.coroutines.launch
import ui.viewmodel.SingleEvent

class JalroNixViewModel(
        private val wallpapersRepository: WallpapersRepository
) : ViewModel() {

  private val forceUpdate = MutableLiveData<Boolean>(false)

  /**
   * Setting forceUpdate to true starts a background refresh and still returns the observed tasks.
   * distinctUntilChanged drops repeated equal lists.
   */
  val coinTasks =
          forceUpdate.switchMap { forceUpdate ->
            if (forceUpdate) {
              viewModelScope.launch { wallpapersRepository.refreshCoinAcquisitionTasks() }
            }
            wallpapersRepository.observeCoinAcquisitionTasks().distinctUntilChanged()
          }

  /**
   * This is null when no task has type 300, so the title and sub-task mappings fall back to an
   * empty string and an empty list.
   */
  val continuousTask = coinTasks.map { tasks -> tasks.find { it.type == 300 } }

  val continuousTaskTitle = continuousTask.map { it?.title ?: "" }

  val continuousSubTasks = continuousTask.map { it?.subTasks ?: emptyList() }

  /**
   * This is re-evaluated only when the stored time changes, not when the day rolls over.
   */
  val checkedInToday =
          wallpapersRepository.observeLastJalroNixTime().map { DateUtils.isToday(it) }

  val jalroNixDays = wallpapersRepository.observeJalroNixDays()

  private val dayCountData = MutableLiveData<Int>(0)

  val dayCount: LiveData<Int> = dayCountData

  var selectedIndex: Int = 0

  var started: Boolean = false

  /** The check-in dialog was opened from the lock screen; its result is then handled outside. */
  var isFromLockScreen: Boolean = false

  val repository: WallpapersRepository get() = wallpapersRepository

  private val rewardCoinsData = MutableLiveData<Int>()

  /** The coins the last check-in gave. */
  val rewardCoins: LiveData<Int> = rewardCoinsData

  /** Days checked in so far; the adapter marks that many days as done. */
  val taskItemClick: LiveData<Int> = jalroNixDays

  val tasks: LiveData<String> = continuousTaskTitle

  val titleText: LiveData<List<Task>> = continuousSubTasks

  val doneText: LiveData<Boolean> = checkedInToday

  val checkInClickEvent = MutableLiveData<SingleEvent<Unit>>()

  private val intEventSource = MutableLiveData<SingleEvent<Int>>()

  /** The position of the day just checked in, for the coin animation. */
  val checkedInPosition: LiveData<SingleEvent<Int>> = intEventSource

  private val unitEventSource = MutableLiveData<SingleEvent<Unit>>()

  /** A check-in done while the result is handled outside the dialog. */
  val checkedInEvent: LiveData<SingleEvent<Unit>> = unitEventSource

  private val clickEventSource = MutableLiveData<SingleEvent<Unit>>()

  val dismissEvent: LiveData<SingleEvent<Unit>> = clickEventSource

  private val refreshEventSource = MutableLiveData<SingleEvent<Unit>>()

  val networkErrorEvent: LiveData<SingleEvent<Unit>> = refreshEventSource

  /**
   * Checks in for today: the day's sub-task gives its coins. Already checked in today, the dialog
   * closes; without the task list (not loaded from the network), an error is shown.
   */
  fun checkIn() {
    if (checkedInToday.value == true) {
      clickEventSource.value = SingleEvent(Unit)
      return
    }
    val index = (jalroNixDays.value ?: 0) % 7
    val reward = continuousSubTasks.value?.getOrNull(index)?.value
    if (reward == null) {
      refreshEventSource.value = SingleEvent(Unit)
      return
    }
    // The count-up starts from the balance before the reward.
    selectedIndex = CoinManager.getCurrentBalance()
    wallpapersRepository.jalroNix()
    viewModelScope.launch {
      CoinManager.addCoins(reward, Task.TASK_CONTINUOUS_CHECK_IN_DAY1 + index)
      rewardCoinsData.value = reward
      if (isFromLockScreen) {
        unitEventSource.value = SingleEvent(Unit)
      } else {
        intEventSource.value = SingleEvent(index)
      }
    }
  }

  init {
    // The first observer of coinTasks therefore triggers a refresh.
    forceUpdate.value = true
  }
}
