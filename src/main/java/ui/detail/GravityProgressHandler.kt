/*
 * Forwards each progress value to the fragment's mystery overlay state.
 */
package ui.detail

internal class GravityProgressHandler(private val fragment: PhotoDetailFragment) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        fragment.binding.mysteryView.setState(progress)
    }
}
