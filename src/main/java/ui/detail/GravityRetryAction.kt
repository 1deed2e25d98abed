/*
 * When invoked, asks the fragment's view model to load an ad.
 */
package ui.detail

internal class GravityRetryAction(private val fragment: PhotoDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.postAdLoad()
    }
}
