/*
 * Resets the owner's overlay and then requests a refresh, the same steps the fragments run inline
 * after the fade-out.
 */
package ui.detail

import app.dispatch.ViewUtils

class HideMysteryAction(private val owner: GravityDetailFragment) : () -> Unit {
    override operator fun invoke() {
        ViewUtils.reset(owner.binding.mysteryView)
        owner.viewModel.postRefresh()
    }
}
