package adstate

/**
 * The unit id of the full-screen ad showing now (null when none): a position does not request it
 * again until it ends.
 */
@Volatile
var currentAdUnitId: String? = null
