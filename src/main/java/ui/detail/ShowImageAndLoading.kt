/*
 * Makes both the owner's preview image and its progress bar visible, the reverse of
 * HideImageAndLoading.
 */
package ui.detail

import app.dispatch.ViewUtils

class ShowImageAndLoading(private val owner: GravityDetailFragment) : () -> Unit {
    override operator fun invoke() {
        ViewUtils.show(owner.binding.imageView)
        ViewUtils.show(owner.binding.progressBar)
    }
}
