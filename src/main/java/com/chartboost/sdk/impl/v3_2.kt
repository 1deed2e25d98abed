package com.chartboost.sdk.impl

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.tallatro.wallpaper.ui.charge.ChargeDetailSingleActivity

/**
 * Fragment-result listener of the single charge detail screen; kind selects the case.
 */
class v3_2(private val target: Any, private val kind: Int) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            // The coins-not-enough dialog closed: the dim overlay goes away with it.
            8 -> (target as ChargeDetailSingleActivity).hideDimAction()
        }
    }
}
