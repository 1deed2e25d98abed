package app.clicklisteners

class PostHideImageAction(private val fragment: WallpaperDetailFragment) :
    kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        // Runs the hide only while the fragment is added.
        fragment.runIfDestroyed(HideImageAction(fragment))
    }
}
