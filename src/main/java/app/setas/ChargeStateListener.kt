package app.setas

import app.floatwindow.FloatPermissionCallback

class ChargeStateListener(
    private val fragment: ChargePackSetAsFragment
) : FloatPermissionCallback {

    /**
     * Records the permission result and redraws the steps at once.
     */
    override fun onStateChanged(hasPermission: Boolean) {
        val f = fragment
        f.viewModel.permissionGranted = hasPermission
        f.refreshStepStates()
    }
}
