/*
 * When a tracked ad closes, puts the not-enough-coins native ad into the given card, but only if
 * that fragment is still added and resumed.
 */
package app.coins2

import androidx.cardview.widget.CardView
import ads.UnlockCoinNotEnoughNative
import app.ads3.AdEventTracker

class CoinsNotEnoughAdListener(
    private val fragment: CoinsNotEnoughFragment,
    private val adLayout: CardView
) : AdEventTracker() {

    override fun onAdClosed(oid: String) {
        if (fragment.isAdded && fragment.isResumed) {
            UnlockCoinNotEnoughNative.show(
                fragment.viewLifecycleOwner.lifecycle,
                adLayout
            )
        }
    }
}
