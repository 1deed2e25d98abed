package app.live.child

class DeferredHideImageAction(private val fragment: ChildLiveFragment) : () -> Unit {
  /**
   * Hides through runIfDestroyed instead of touching the binding directly.
   */
  override operator fun invoke() {
    fragment.runIfDestroyed(HideImageAction(fragment))
  }
}
