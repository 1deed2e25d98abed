// Stand-in for EasyFloat's PermissionUtils (com.lzf.easyfloat.permission): checks and asks for the overlay permission.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.lzf.easyfloat.interfaces.OnPermissionResult

object PermissionUtils {

    fun hasPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** Opens the system's overlay setting for this app; the result comes once the user returns. */
    fun requestPermission(activity: Activity, result: OnPermissionResult) {
        if (hasPermission(activity)) {
            result.onPermissionResult(true)
            return
        }
        val fragment = PermissionFragment()
        fragment.result = result
        activity.fragmentManager.beginTransaction().add(fragment, "easyfloat_permission").commitAllowingStateLoss()
    }

    /** A headless fragment, so that any activity can get the settings screen's result. */
    @Suppress("DEPRECATION")
    class PermissionFragment : Fragment() {
        var result: OnPermissionResult? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            startActivityForResult(intent, REQUEST_CODE)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode != REQUEST_CODE) return
            val host = activity ?: return
            // The setting can take a moment to read back as granted.
            Handler(Looper.getMainLooper()).postDelayed({
                result?.onPermissionResult(hasPermission(host))
                result = null
                host.fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }, 500)
        }
    }

    private const val REQUEST_CODE = 199
}
