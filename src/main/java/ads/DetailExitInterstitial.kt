package ads

/**
 * Placement for "detail_exit_i".
 */
object DetailExitInterstitial : FullScreenPlacement("detail_exit_i")
