/*
 * Handles the battery prompt's cancel button: it logs the click, removes the host fragment from
 * the activity and returns true to the dialog.
 */
package app.dialogs

import androidx.fragment.app.commit
import app.analytics.AnalyticsEvents

internal class CancelClickAction(
    private val fragment: BatteryPermissionFragment
) : () -> Boolean {

    override fun invoke(): Boolean {
        // 点击取消按钮时
        AnalyticsEvents.logEventNoParams("battery_permission", "cancel_click")
        fragment.requireActivity().supportFragmentManager.commit { remove(fragment) }

        return true
    }
}
