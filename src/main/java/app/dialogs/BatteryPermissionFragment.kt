package app.dialogs

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.analytics.AnalyticsEvents
import app.telemetry.AnalyticsTracker
import cool.wallpapers.themes.widget.icon.background.pack.R

class BatteryPermissionFragment : Fragment() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Registered in a field initializer, so the launcher exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        callback(this, result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is shown on childFragmentManager, so it is tied to this fragment. Removing
        // the fragment on cancel also removes the dialog.
        GeneralDialogFragment.Builder.apply {
            useDefaultHeight()
            generalText = getString(R.string.charge_battery_hint_text)
            negativeText = getString(R.string.cancel)
            negativeTextColor = com.mbridge.msdk.R.color.white
            negativeBgRes = R.drawable.bg_shape_corners_17_solid_cccccc
            negativeClick = CancelClickAction(this@BatteryPermissionFragment)
            positiveText = getString(R.string.settings_label)
            positiveBgRes = R.drawable.bg_shape_cor_17_solid_btn_first_color
            positiveClick = SettingsClickAction(this@BatteryPermissionFragment)
        }.build().also {
            // A restored dialog reads its texts and clicks from the builder too, so they are set
            // for this instance; only a first create shows one.
            if (savedInstanceState != null) return
            AnalyticsEvents.showDialogSafely(it, childFragmentManager, "")
        }

        // 展示时
        AnalyticsTracker.logEvent("battery_permission", "show", null)
    }
}

/**
 * Back from the app's settings page, whatever was chosen there: the prompt has done its job, so
 * its host fragment is removed, as the cancel button does.
 */
private fun callback(fragment: BatteryPermissionFragment, result: ActivityResult) {
    if (fragment.isAdded) fragment.requireActivity().supportFragmentManager.commit { remove(fragment) }
}
