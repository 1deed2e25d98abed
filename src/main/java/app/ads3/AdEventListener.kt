/*
 * Callbacks for an ad's lifecycle, each keyed by an oid string; only start gets the cached ad, and
 * end gets no unit.
 */
package app.ads3

import ad.position.CachedAd
import adunit.AdUnit

public interface AdEventListener {

    public fun onEventStart(oid: String, ad: CachedAd)

    public fun onEventFailed(oid: String, adId: AdUnit, errorMsg: String)

    public fun onEventClick(oid: String, adId: AdUnit)

    public fun onEventClose(oid: String, adId: AdUnit)

    public fun onEventEnd(oid: String)
}
