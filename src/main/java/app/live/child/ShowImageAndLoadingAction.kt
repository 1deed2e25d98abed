/*
 * Runs when the surface starts loading and shows both the thumbnail and the progress bar.
 */
package app.live.child

import app.dispatch.show

class ShowImageAndLoadingAction(private val fragment: ChildLiveFragment) : () -> Unit {
  override operator fun invoke() {
    fragment.binding.imageView.show()
    fragment.binding.progress.show()
  }
}
