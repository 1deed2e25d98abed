/*
 * Runs when the parallax surface finishes loading and hides the progress bar. With an ad loaded,
 * the thumbnail is shown with a duration of 140 and then hidden through DeferredHideImageAction,
 * and a tip dialog may appear once. Without an ad, the thumbnail stays visible.
 */
package app.live.child

import android.util.Log
import app.dialogs.ParallaxLiveHelper
import app.dispatch.hide
import app.dispatch.show
import app.dispatch.showThenHideIfDestroyed
import app.util2.BooleanPrefProperty
import app.util2.SpUtils

class ShowFirstTimeTipAction(private val fragment: ChildLiveFragment) : () -> Unit {
  override operator fun invoke() {
    if (fragment.viewModel.isAdLoaded) {
      fragment.binding.imageView.showThenHideIfDestroyed(duration = 140L, onEnd = DeferredHideImageAction(fragment))
      fragment.binding.progress.hide()
      // The preference can only be read once SpUtils has been initialised.
      var firstParallaxEnabled = true
      if (SpUtils.prefs == null) {
        Log.e("SPUtils", "init SHOULD called before any other functions!")
      } else {
        // The flag defaults to true, so the tip is offered until showSingleTime stores false.
        firstParallaxEnabled = BooleanPrefProperty("has_first_parallax_enabled", true).invoke()
      }
      if (firstParallaxEnabled) {
        showSingleTime()
      }
    } else {
      fragment.binding.imageView.show()
      fragment.binding.progress.hide()
    }
  }

  fun showSingleTime() {
        if (fragment.canShowTip()) {
          ParallaxLiveHelper.show(fragment.childFragmentManager)
          SpUtils.putBoolean("has_first_parallax_enabled", false)
        }
  }
}
