/*
 * Holds the gravity wallpaper being built, an empty-state flag that starts true until an element
 * is added, and analytics parameters tagged with the gravity type.
 */
package diy.gravity.ui

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper

class DiyGravityViewModel(application: Application) : AndroidViewModel(application) {
    val wallpaper = DiyGravityWallpaper(3)
    val emptyState = MutableLiveData(true)
    /**
     * This is the same LiveData object as emptyState, not a copy.
     */
    val emptyStateView = emptyState
    val analyticsParams = Bundle().apply { putString("type", "gravity") }

    override fun onCleared() {
        wallpaper.clear()
    }
}
