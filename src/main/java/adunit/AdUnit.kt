package adunit

/**
 * One ad unit of a position (from an AdId of the remote config): type is the format code (below 10
 * AdMob: 0 interstitial, 1 rewarded, 2 app open, 3 rewarded interstitial, 4 native; 10 and up MAX:
 * 10 interstitial, 11 rewarded, 14 native, 16 banner), adUnitId the network's unit id.
 */
data class AdUnit(val type: Int, val adUnitId: String, val priority: Int)
