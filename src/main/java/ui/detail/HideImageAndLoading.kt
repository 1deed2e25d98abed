/*
 * One callable that hides the owner's preview image and progress bar, for wherever a () -> Unit is
 * expected.
 */
package ui.detail

import app.dispatch.ViewUtils

class HideImageAndLoading(private val owner: GravityDetailFragment) : () -> Unit {
    override operator fun invoke() {
        ViewUtils.hide(owner.binding.imageView)
        ViewUtils.hide(owner.binding.progressBar)
    }
}
