package app.clicklisteners

class PostHideImageAction(private val fragment: WallpaperDetailFragment) :
    () -> Unit {
    override fun invoke() {
        // Runs the hide only while the fragment is added.
        fragment.runIfDestroyed(HideImageAction(fragment))
    }
}
