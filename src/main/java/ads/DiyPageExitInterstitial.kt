package ads

/**
 * Placement for "diy_page_exit_i".
 */
object DiyPageExitInterstitial : FullScreenPlacement("diy_page_exit_i")
