package com.facebook.login

import android.view.View
import app.analytics.AnalyticsEvents
import app.dialogs.BatteryPermissionFragment
import app.dialogs.InputTextDialog
import app.dialogs.InstructionsDialog
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity
import com.tallatro.wallpaper.ui.detail.view.MysteryWallpaperView
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import java.util.Collections

// Shared click listener (the app's own, under a library-looking name); caseId selects which
// screen's action runs on target.
class g_2(val target: Any?, val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseId) {
            // Question icon: the battery permission guide, added without a container view, as the
            // single pack screen's question icon does.
            1 -> {
                val activity = target as ChargeDetailActivity
                activity.supportFragmentManager.beginTransaction()
                    .add(BatteryPermissionFragment(), "battery")
                    .commit()
            }

            // Mystery card's verify button.
            10 -> (target as MysteryWallpaperView).onTryUnlockListener?.invoke()

            // The area around the input panel closes the dialog.
            12 -> AnalyticsEvents.dismissDialogSafely(target as InputTextDialog)

            // Positive button: like the negative one, the dialog closes only when the callback
            // returns true.
            13 -> {
                val dialog = target as InstructionsDialog
                if (InstructionsDialog.dismissCallback?.invoke() == true) {
                    AnalyticsEvents.dismissDialogSafely(dialog)
                }
            }

            // Move-down button: the selected layer swaps with the one below it. The two bottom
            // layers stay in place, as updateMoveButtons allows.
            17 -> {
                val activity = target as DiyBgEditActivity
                val maker = activity.binding.makerView
                val index = maker.layers.indexOf(maker.getSelectedLayer())
                if (index >= 2) {
                    Collections.swap(maker.layers, index - 1, index)
                    maker.invalidate()
                }
                activity.updateMoveButtons()
            }

            // Title text: loads the wallpaper again.
            20 -> {
                val activity = target as DiyDetailActivity
                activity.viewModel.fetchDiyWallpaper(activity.resourceKey)
            }

            // Edit icon of the Me header: position 13 opens the profile editor.
            29 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Int) -> Unit).invoke(13)
            }
        }
    }
}
