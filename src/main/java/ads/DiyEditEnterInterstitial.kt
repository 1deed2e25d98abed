package ads

/**
 * Placement for "diy_edit_enter_i".
 */
object DiyEditEnterInterstitial : FullScreenPlacement("diy_edit_enter_i")
