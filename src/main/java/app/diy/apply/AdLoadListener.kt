/*
 * Re-renders the dialog's ad view after an ad closes, but only while the dialog is added and
 * resumed.
 */
package app.diy.apply

import app.ads3.AdEventTracker

class AdLoadListener(val dialog: ApplyDiyDialog) : AdEventTracker() {
    override fun onAdClosed(oid: String) {
        if (dialog.isAdded.and(dialog.isResumed)) {
            dialog.loadAdView()
        }
    }
}
