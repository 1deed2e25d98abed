package injection

import com.tallatro.wallpaper.data.source.WallpapersRepository

/**
 * The repository shared by the whole process: the first caller that finds it null builds it and
 * stores it here; MainActivity destroys and clears it when it finishes.
 */
object RepositoryHolder {
    var repository: WallpapersRepository? = null
}
