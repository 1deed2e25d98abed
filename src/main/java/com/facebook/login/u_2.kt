package com.facebook.login

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.tallatro.wallpaper.ui.charge.ChargeDetailActivity

/**
 * Fragment-result listener of the charge pack detail screen; kind selects the case.
 */
class u_2(private val target: Any, private val kind: Int) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            // The coins-not-enough dialog closed: the dim overlay goes away with it.
            11 -> (target as ChargeDetailActivity).hideDimAction()
        }
    }
}
