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

  private val intEventSource = MutableLiveData<SingleEvent<Int>>()

  val intEvent: LiveData<SingleEvent<Int>> = intEventSource

  private val unitEventSource = MutableLiveData<SingleEvent<Unit>>()

  val unitEvent: LiveData<SingleEvent<Unit>> = unitEventSource

  private val clickEventSource = MutableLiveData<SingleEvent<Unit>>()

  val clickEvent: LiveData<SingleEvent<Unit>> = clickEventSource

  private val refreshEventSource = MutableLiveData<SingleEvent<Unit>>()

  val refreshEvent: LiveData<SingleEvent<Unit>> = refreshEventSource

  init {
    // The first observer of coinTasks therefore triggers a refresh.
    forceUpdate.value = true
  }
}
