/*
 * Hides the fragment's thumbnail image; DeferredHideImageAction wraps this action.
 */
package app.live.child

import app.dispatch.hide

class HideImageAction(private val fragment: ChildLiveFragment) : () -> Unit {
  override operator fun invoke() {
    fragment.binding.imageView.hide()
  }
}
