package ads

/**
 * Placement for "push_enter_i".
 */
object PushEnterInterstitial : FullScreenPlacement("push_enter_i")
