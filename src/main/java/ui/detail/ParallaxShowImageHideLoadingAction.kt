/*
 * When invoked, shows the fragment's background image while hiding its loading bar.
 */
package ui.detail

import app.dispatch.ViewUtils

internal class ParallaxShowImageHideLoadingAction(private val fragment: ParallaxDetailFragment) : () -> Unit {
    override fun invoke() {
        ViewUtils.show(fragment.binding.backgroundImage)
        ViewUtils.hide(fragment.binding.loadingBar)
    }
}
