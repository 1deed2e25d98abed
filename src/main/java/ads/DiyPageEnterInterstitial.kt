package ads

/**
 * Placement for "diy_page_enter_i".
 */
object DiyPageEnterInterstitial : FullScreenPlacement("diy_page_enter_i")
