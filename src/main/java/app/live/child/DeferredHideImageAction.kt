package app.live.child

class DeferredHideImageAction(private val fragment: ChildLiveFragment) : () -> Unit {
  /**
   * Hides through runOnView instead of touching the binding directly.
   */
  override operator fun invoke() {
    fragment.runOnView(HideImageAction(fragment))
  }
}
