package ads

/**
 * Placement for "detail_enter_i".
 */
object DetailEnterInterstitial : FullScreenPlacement("detail_enter_i")
