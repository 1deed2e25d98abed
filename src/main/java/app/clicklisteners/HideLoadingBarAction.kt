package app.clicklisteners

import app.binding.BgContentBinding
import app.dispatch.ViewUtils

class HideLoadingBarAction(private val fragment: WallpaperDetailFragment) :
    () -> Unit {
    override fun invoke() {
        // Expects the binding to be set; reading it throws if the view is gone.
        ViewUtils.hide((fragment.binding as BgContentBinding).progressBar)
    }
}
