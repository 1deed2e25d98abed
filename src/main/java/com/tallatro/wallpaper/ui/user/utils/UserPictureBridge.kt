package com.tallatro.wallpaper.ui.user.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.wallpaper.util.tryLaunch
import contract.CropImageContract
import contract.RequestPermissionsContract
import coroutines.CoroutineScope
import diy.getStoragePermissions
import permission.hasAllPermissions
import unlock.dialog.ui.PickImageContract

/**
 * Launchers are registered in init, and AndroidX rejects registration once the activity is
 * STARTED. So this must be constructed while the activity is being created.
 */
class UserPictureBridge(
    compatActivity: AppCompatActivity, scope: CoroutineScope
) : LifecycleEventObserver {
    private val scope = scope
    private val activity : AppCompatActivity = compatActivity
    private val permissionLauncher: ActivityResultLauncher<Array<String>>
    private val albumLauncher: ActivityResultLauncher<String>
    private val cropLauncher: ActivityResultLauncher<Intent>
    var callback: ((Uri?, Uri?) -> Unit)? = null

    private var currentUri = ""

    init {
        permissionLauncher = activity.registerForActivityResult(
            RequestPermissionsContract()
        ) { isGranted ->
            if (isGranted.all { it.value }) {
                launchPicker()
            }
        }
        albumLauncher = activity.registerForActivityResult(PickImageContract()) {
            // A cancelled pick clears currentUri to an empty string. The crop result later pairs
            // the cropped Uri with this last picked Uri.
            this.currentUri = it?.toString() ?: ""
            if (it == null) return@registerForActivityResult
            callback?.invoke(it, null)
        }
        cropLauncher = activity.registerForActivityResult(
            CropImageContract()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                // An OK result with no data returns without calling back, unlike a cancelled crop.
                val uri = it.data?.data ?: return@registerForActivityResult
                callback?.invoke(uri, currentUri.toUri())
            } else {
                // Any non-OK crop result reports (null, null).
                callback?.invoke(null, null)
            }
        }
        activity.lifecycle.addObserver(this)
    }

    fun getFormattedString(@StringRes formatId: Int, vararg any: Any): String {
        return activity.getString(formatId, *any)
    }

    fun launchPicker() {
        if (activity.applicationContext.hasAllPermissions(getStoragePermissions())) {
            albumLauncher.tryLaunch("image/*")
        } else {
            permissionLauncher.tryLaunch(getStoragePermissions())
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Dropping the callback on destroy stops late results from reaching a destroyed
                // screen.
                callback = null
            }
            else -> {}
        }
    }
}
