/*
 * Runs on a surface load error, keeping the thumbnail visible and hiding the progress bar.
 */
package app.live.child

import app.dispatch.hide
import app.dispatch.show

class ShowImageHideLoadingAction(private val fragment: ChildLiveFragment) : () -> Unit {
  override operator fun invoke() {
    fragment.binding.imageView.show()
    fragment.binding.progress.hide()
  }
}
