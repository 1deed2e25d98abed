package events

import androidx.lifecycle.MutableLiveData

/**
 * App-wide signal that the wallpaper lists changed: the feed and the Me tab reload on each value.
 */
object AppEvents {
    val refreshEvent = MutableLiveData<Boolean>()
}
