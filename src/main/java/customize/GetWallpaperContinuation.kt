package customize

class GetWallpaperContinuation(private val viewModel: CustomizeViewModel) {
    /**
     * Loads the view model's wallpaper again, under its current key.
     */
    suspend operator fun invoke() = viewModel.loadWallpaper(viewModel.wallpaperKey)
}
