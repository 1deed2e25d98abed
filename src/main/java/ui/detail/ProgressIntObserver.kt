/*
 * Forwards each Int it receives to the owner overlay's setState.
 */
package ui.detail

class ProgressIntObserver(private val owner: GravityDetailFragment) : (Int) -> Unit {
    override operator fun invoke(it: Int) {
        owner.binding.mysteryView.setState(it)
    }
}
