/*
 * Copies a floating-window permission result into the charge pack fragment's isUnlocked flag and
 * redraws its step views.
 */
package app.setas

import com.lzf.easyfloat.interfaces.OnPermissionResult as FloatPermissionCallback

class ToggleListener(val context: ChargePackSetAsFragment2): FloatPermissionCallback {
    override fun onPermissionResult(result: Boolean) {
        context.viewModel.isUnlocked = result
        ChargePackSetAsFragment2.updateStepViews(context)
    }

}
