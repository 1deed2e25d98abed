/*
 * Saves a DiyWallpaper through DiyResources inside viewModelScope, then publishes the same
 * wallpaper, wrapped in SingleEvent, through result.
 */
package app.story2

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.tallatro.wallpaper.data.model.diy.DiyWallpaper

import app.diy.resource.DiyResources

import ui.viewmodel.SingleEvent

import kotlinx.coroutines.launch

class StoryResultViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableResult = MutableLiveData<SingleEvent<DiyWallpaper>>()
    val result: MutableLiveData<SingleEvent<DiyWallpaper>> = mutableResult

    fun save(wallpaper: DiyWallpaper) {
        viewModelScope.launch {
            DiyResources.insert(1, wallpaper)
            // This is set on viewModelScope's main dispatcher only after insert returns, so
            // observers receive a wallpaper whose insert has finished.
            mutableResult.value = SingleEvent(wallpaper)
        }
    }
}
