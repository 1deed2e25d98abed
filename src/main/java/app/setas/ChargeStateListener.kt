/*
 * Receives the float window permission result, stores it in the fragment's view model, and redraws
 * the fragment's step indicators.
 */
package app.setas

import com.lzf.easyfloat.interfaces.OnPermissionResult as FloatPermissionCallback

class ChargeStateListener(
    private val fragment: ChargePackSetAsFragment
) : FloatPermissionCallback {

    override fun onPermissionResult(hasPermission: Boolean) {
        val f = fragment
        f.viewModel.permissionGranted = hasPermission
        f.refreshStepStates()
    }
}
