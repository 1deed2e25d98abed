package adtrack

import android.os.Bundle

/**
 * The parameters of an ad event: the placement's oid and the ad unit shown.
 */
fun createAdBundle(oid: String, adUnitId: String): Bundle = Bundle().apply {
    putString("oid", oid)
    putString("ad_unit_id", adUnitId)
}
