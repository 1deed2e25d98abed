/*
 * When invoked, hides the fragment's background image and its loading bar together.
 */
package ui.detail

import app.dispatch.ViewUtils

internal class ParallaxHideContentAction(private val fragment: ParallaxDetailFragment) : () -> Unit {
    override fun invoke() {
        ViewUtils.hide(fragment.binding.backgroundImage)
        ViewUtils.hide(fragment.binding.loadingBar)
    }
}
