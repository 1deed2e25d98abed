/*
 * Posts an ad-load request to the owner's view model, like the unlock-tap listeners in the
 * fragments.
 */
package ui.detail

class TryUnlockAction(private val owner: GravityDetailFragment) : () -> Unit {
    override operator fun invoke() {
        owner.viewModel.postAdLoad()
    }
}
