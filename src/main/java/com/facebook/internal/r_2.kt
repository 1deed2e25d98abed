package com.facebook.internal

import android.content.Context
import android.graphics.RectF
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.diy.DiyInputDialog
import app.analytics.AnalyticsEvents
import app.rateus.RateUsFragment
import ui.viewmodel.SingleEvent
import com.tallatro.wallpaper.ui.diy.bg.edit.DiyBgEditActivity
import cool.wallpapers.themes.widget.icon.background.pack.R

/**
 * Work posted to a view once it is laid out: kind 10 keeps the stickers of the background edit
 * screen inside its maker, kind 11 opens the keyboard for the DIY text input, kind 14 (once the
 * rate sheet has faded out for feedback) sends its mail event, which opens the feedback mail, then
 * closes the faded sheet.
 */
class r_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                val maker = (target as DiyBgEditActivity).binding.makerView
                maker.setSafeZone(RectF(0f, 0f, maker.width.toFloat(), maker.height.toFloat()))
            }
            11 -> {
                val input = (target as DiyInputDialog).view?.findViewById<View>(R.id.inputTextTV) ?: return
                val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }
            14 -> (target as RateUsFragment).run {
                viewModel.emailEvents.value = SingleEvent(Unit)
                AnalyticsEvents.dismissDialogSafely(this)
            }
        }
    }
}
