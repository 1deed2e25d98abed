package app.clicklisteners

class PostHideImageAction(private val fragment: WallpaperDetailFragment) :
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        // Hands the hide to postAction instead of running it immediately.
        fragment.postAction(HideImageAction(fragment))
    }
}
