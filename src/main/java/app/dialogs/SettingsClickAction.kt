/*
 * Handles the battery prompt's settings button. It opens the system details page for this app
 * through the fragment's result launcher, so when the user returns, that launcher's callback
 * removes the prompt. It returns true to the dialog.
 */
package app.dialogs

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.wallpaper.util.tryLaunch

internal class SettingsClickAction(
    private val fragment: BatteryPermissionFragment
) : () -> Boolean {

    override fun invoke(): Boolean {

        // 点击确认按钮时
        fragment.settingsLauncher.tryLaunch(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The "package" scheme with the app's own package name points the details page at
                // this app.
                data = Uri.fromParts(
                    "package", fragment.requireContext().applicationContext.packageName, null
                )
            }
        )

        return true
    }
}
