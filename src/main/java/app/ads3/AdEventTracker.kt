/*
 * Open base whose start, failure, close, click and reward handlers are all empty, so a subclass
 * overrides only the events it needs.
 */
package app.ads3

import adunit.AdUnit

public open class AdEventTracker() {

    public open fun onAdStarted(oid: String) {
    }

    public open fun onAdFailed(oid: String, errorMsg: String) {

    }

    public open fun onAdClosed(oid: String) {
    }

    public open fun onAdClicked(oid: String, adId: AdUnit) {

    }

    public open fun onAdRewarded(oid: String, adId: AdUnit) {
    }
}
