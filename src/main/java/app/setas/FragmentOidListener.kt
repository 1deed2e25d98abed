/*
 * Reloads the fragment's ad when an ad closes, but only while the fragment is both added and
 * resumed.
 */
package app.setas

import app.ads3.AdEventTracker

class FragmentOidListener(val fragment: SetAsFragment) : AdEventTracker() {
    override fun onAdClosed(oid: String) {
        if (fragment.isAdded && fragment.isResumed) {
            fragment.loadAd()
        }
    }
}
