package addata

import app.ads2.AdAdapter

/**
 * The positions built from the remote ad config, and the shares (oid to the oid whose cache it uses).
 */
data class AdLoadConfig(val positions: List<AdAdapter>, val shares: Map<String, String>)
