package app.clicklisteners

import app.binding.ChargeAnimBinding
import app.dispatch.ViewUtils

/**
 * Hides the fragment's icon view; binding!! throws if the binding is null.
 */
class ImageFadeInAction(private val fragment: ChargeDetailFragment) : () -> Unit {
    override fun invoke() {
        ViewUtils.hide((fragment.binding!! as ChargeAnimBinding).icon)
    }
}
