package com.tallatro.wallpaper.ui.diy.utils

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.wallpaper.util.tryLaunch
import diy.getStoragePermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics.AnalyticsEvents
import app.wallpaper.diy.chooseAlbumResult
import android.app.Activity
import unlock.dialog.ui.PickImageContract

class DiyGetImageBridge(
    val compatActivity: AppCompatActivity,
    private val scope: CoroutineScope?
) : LifecycleEventObserver {

    var imagePath = ""
    var cropPath = ""

    private val permissionLauncher =
        compatActivity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    val cropLauncher = compatActivity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        scope?.launch {
            // Both paths must be non-blank, otherwise a crop result is ignored even when it
            // succeeded.
            if (imagePath.isBlank() || cropPath.isBlank()) {
                return@launch
            }
            val data = result.data
            if (result.resultCode != Activity.RESULT_OK || data == null) return@launch
            val src = data.getParcelableExtra<Uri>("input_uri") ?: return@launch
            val dest = data.getParcelableExtra<Uri>("output_uri") ?: return@launch
            callback?.invoke(src, dest)
        }
    }

    private val albumLauncher =
        compatActivity.registerForActivityResult(PickImageContract()) { uri ->
            scope?.launch {
                if (uri == null) {
                    return@launch
                }
                chooseAlbumResult(this@DiyGetImageBridge, uri)
            }
        }

    var callback: ((src: Uri, dest: Uri) -> Unit)? = null

    var ready = true
    fun pickImage() {
        ready = true
        if (AnalyticsEvents.hasAllPermissions(compatActivity.applicationContext, getStoragePermissions())) {
            albumLauncher.tryLaunch("image/*")
        } else {
            permissionLauncher.tryLaunch(getStoragePermissions())
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Clearing callback on destroy means a result arriving afterwards invokes nothing.
            Lifecycle.Event.ON_DESTROY -> callback = null
            else -> {}
        }
    }

    init {
        compatActivity.lifecycle.addObserver(this)
    }

    fun getString(id: Int, vararg format: Any): String {
        return compatActivity.getString(id, *format)
    }
}
