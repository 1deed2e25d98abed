package ads

/**
 * Placement for "push_exit_i".
 */
object PushExitInterstitial : FullScreenPlacement("push_exit_i")
