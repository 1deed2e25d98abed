/*
 * When invoked, makes the fragment's background image and loading bar both visible.
 */
package ui.detail

import app.dispatch.ViewUtils

internal class ParallaxShowContentAction(private val fragment: ParallaxDetailFragment) : () -> Unit {
    override fun invoke() {
        ViewUtils.show(fragment.binding.backgroundImage)
        ViewUtils.show(fragment.binding.loadingBar)
    }
}
