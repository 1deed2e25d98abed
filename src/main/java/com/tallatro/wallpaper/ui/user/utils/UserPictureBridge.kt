package com.tallatro.wallpaper.ui.user.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.wallpaper.util.tryLaunch
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as RequestPermissionsContract
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as CropImageContract
import app.analytics.AnalyticsEvents
import diy.getStoragePermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.user.picture.onChoseAlbumResult
import unlock.dialog.ui.PickImageContract

/**
 * Launchers are registered in init, and AndroidX rejects registration once the activity is
 * STARTED. So this must be constructed while the activity is being created.
 */
class UserPictureBridge(
    compatActivity: AppCompatActivity, scope: CoroutineScope
) : LifecycleEventObserver {
    private val scope = scope
    val activity : AppCompatActivity = compatActivity
    private val permissionLauncher: ActivityResultLauncher<Array<String>>
    private val albumLauncher: ActivityResultLauncher<String>
    val cropLauncher: ActivityResultLauncher<Intent>
    var callback: ((Uri?, Uri?) -> Unit)? = null

    var currentUri = ""

    /** The screen that asked, passed on to the crop screen. */
    var source = ""

    /** Told (picked, cropped) once a picture is cropped, (null, null) when the crop is cancelled. */
    var onPicked: ((Uri?, Uri?) -> Unit)? = null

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
                // An OK result with no output Uri returns without calling back, unlike a cancelled crop.
                val uri = it.data?.getParcelableExtra<Uri>("output_uri") ?: return@registerForActivityResult
                callback?.invoke(uri, currentUri.toUri())
            } else {
                // Any non-OK crop result reports (null, null).
                callback?.invoke(null, null)
            }
        }
        // A picked picture goes on to the crop screen; a crop result goes to onPicked.
        callback = { first, second ->
            if (first != null && second == null) {
                scope.launch { onChoseAlbumResult(first) }
            } else {
                onPicked?.invoke(second, first)
            }
        }
        activity.lifecycle.addObserver(this)
    }

    fun setup(source: String, onPicked: (Uri?, Uri?) -> Unit) {
        this.source = source
        this.onPicked = onPicked
    }

    /** There is one way to choose a picture here, the album, so it opens at once. */
    fun showChooseDialog(fragmentManager: FragmentManager) {
        launchPicker()
    }

    /** A choice sent back as a fragment result opens the album. */
    fun onChooseResult(result: Bundle) {
        launchPicker()
    }

    fun getFormattedString(@StringRes formatId: Int, vararg any: Any): String {
        return activity.getString(formatId, *any)
    }

    fun launchPicker() {
        if (AnalyticsEvents.hasAllPermissions(activity.applicationContext, getStoragePermissions())) {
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
