/*
 * When a tracked ad closes, puts the checkout native ad into the given card, but only while the
 * checkout fragment is still added and resumed.
 */
package app.coins2

import androidx.cardview.widget.CardView
import ads.UnlockCoinCheckoutNative
import app.ads3.AdEventTracker

class CoinsCheckoutAdListener(
    private val fragment: CoinsCheckoutFragment,
    private val adLayout: CardView
) : AdEventTracker() {

    override fun onAdClosed(oid: String) {
        if (fragment.isAdded && fragment.isResumed) {
            UnlockCoinCheckoutNative.show(
                fragment.viewLifecycleOwner.lifecycle,
                adLayout
            )
        }
    }
}
