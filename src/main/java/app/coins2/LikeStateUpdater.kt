/*
 * Forwards each received Int like state to the fragment's like icon.
 */
package app.coins2

import app.analytics.updateLikeState

class LikeStatePusher(private val fragment: CoinsNotEnoughFragment) : (Int) -> Unit {

    override fun invoke(state: Int) {
        fragment.binding.iconImage.updateLikeState(state)
    }
}
