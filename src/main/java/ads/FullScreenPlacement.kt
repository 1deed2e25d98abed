package ads

/**
 * Base of the interstitial and rewarded placements: loading, readiness and the show gates of
 * AdPlacement2.
 */
abstract class FullScreenPlacement(oid: String) : AdPlacement2(oid)
