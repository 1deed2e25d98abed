package customize

class GetWallpaperContinuation(private val viewModel: CustomizeViewModel) {
    /**
     * Delegates to getWallpaper with null for both arguments.
     */
    suspend operator fun invoke() = viewModel.getWallpaper(null, null)
}
