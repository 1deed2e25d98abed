package app.clicklisteners

import app.binding.ChargeAnimBinding
import app.dispatch.ViewUtils

/**
 * Hides the fragment's progress view, casting binding to ChargeAnimBinding and failing if it is
 * null.
 */
class LoadingBarHideAction(private val fragment: ChargeDetailFragment) : () -> Unit {
    override fun invoke() {
        ViewUtils.hide((fragment.binding!! as ChargeAnimBinding).progress)
    }
}
