package adrevenue

import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue

/**
 * Where paid events of shown ads go; AdInitCoroutine sets both once the SDKs start.
 */
object AdRevenueHooks {
    /**
     * An AdMob ad's paid value, its ad unit id, its format and its mediation platform (null when not
     * known).
     */
    @JvmField
    var onAdMobPaid: ((AdValue, String, String, String?) -> Unit)? = null

    /**
     * A MAX ad whose revenue was paid.
     */
    @JvmField
    var onMaxPaid: ((MaxAd) -> Unit)? = null
}
