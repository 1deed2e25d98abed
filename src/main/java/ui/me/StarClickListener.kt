package ui.me

import android.view.View
import app.rateus.RateUsFragment

/** Mode 1: a tap on the rating sheet's star at index gives a score of index + 1. */
class StarClickListener(
    private val fragment: RateUsFragment,
    private val index: Int,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            1 -> fragment.viewModel.stepState.value = index + 1
        }
    }
}
