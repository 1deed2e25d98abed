/*
 * When an ad closes, shows the fragment's ad loader into the card view, but only while the
 * fragment is added and resumed.
 */
package app.clicklisteners

import androidx.cardview.widget.CardView
import app.ads3.AdEventTracker

class ChargeCardObserver(
    private val fragment: UnlockDialogFragment,
    private val cardView: CardView
) : AdEventTracker() {
    override fun onAdClosed(oid: String) {
        if (!fragment.isAdded || !fragment.isResumed) return

        fragment.adLoader.show(fragment.viewLifecycleOwner.lifecycle, cardView)
    }
}
