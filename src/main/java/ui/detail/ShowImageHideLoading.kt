/*
 * Shows the owner's preview image while hiding its progress bar.
 */
package ui.detail

import app.dispatch.ViewUtils

class ShowImageHideLoading(private val owner: GravityDetailFragment) : () -> Unit {
    override operator fun invoke() {
        ViewUtils.show(owner.binding.imageView)
        ViewUtils.hide(owner.binding.progressBar)
    }
}
