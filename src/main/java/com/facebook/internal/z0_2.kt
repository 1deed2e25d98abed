package com.facebook.internal

import android.view.View
import app.analytics.AnalyticsEvents
import app.analytics.showSafely
import app.diy3.DeleteCancel
import app.diy3.DeleteConfirm
import app.dialogs.GeneralDialogFragment
import app.dialogs.InputTextDialog
import app.feed3.PositionCallback
import app.jalronix.JalroNixFragment
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import cool.wallpapers.themes.widget.icon.background.pack.R
import ui.viewmodel.SingleEvent

// Shared click listener (the app's own, under a library-looking name); caseId selects which
// screen's action runs on target.
class z0_2(val target: Any?, val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseId) {
            // Set-wallpaper text: an unlocked pack goes on to set-as, a locked one to the unlock.
            1 -> (target as ChargeDetailActivity).chargeDetailViewModel.requestUnlock()

            2 -> (target as ChargeDetailSingleActivity).finish()

            4 -> {
                val fragment = target as JalroNixFragment
                fragment.viewModel.checkInClickEvent.value = SingleEvent(Unit)
            }

            // The mystery card's root takes the click so it does not reach the wallpaper below;
            // only its button starts the unlock.
            12 -> Unit

            // Cancel text.
            15 -> AnalyticsEvents.dismissDialogSafely(target as InputTextDialog)

            // Delete icon: asks before DeleteConfirm removes the wallpaper.
            21 -> {
                val activity = target as DiyDetailActivity
                val builder = GeneralDialogFragment
                builder.generalText = activity.getString(R.string.diy_detail_delete_confirm_text)
                builder.negativeText = activity.getString(R.string.cancel)
                builder.negativeBgRes = R.drawable.bg_shape_corners_17_stroke_cccccc
                builder.negativeTextColor = R.color.diy_detail_negative_text_color
                builder.setNegativeClick(DeleteCancel)
                builder.positiveText = activity.getString(R.string.yes_text)
                builder.positiveTextColor = R.color.diy_detail_positive_text_color
                builder.positiveBgRes = R.drawable.bg_shape_cor_17_solid_btn_first_color
                builder.positiveClick = DeleteConfirm(activity)
                builder.build().showSafely(activity.supportFragmentManager, activity.TAG)
            }

            // Category name in the feed's action row: same as its icon.
            26 -> (target as PositionCallback?)?.onItemSelected(3)
        }
    }
}
