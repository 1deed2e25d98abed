/*
 * Callback that hands owner.runIfDestroyed a HideLoadingBarAction built for the same owner.
 */
package app.clicklisteners

class ActionLambda(private val owner: WallpaperDetailFragment) : () -> Unit {

    override fun invoke() {
        owner.runIfDestroyed(HideLoadingBarAction(owner))
    }
}
