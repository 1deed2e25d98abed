package testing

import ads.AdPlacement
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import injection.RepositoryHolder
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** Loads the ad positions from the app's own ad config, as the splash screen does. */
fun loadAdConfig() {
    val app = RuntimeEnvironment.getApplication()
    val repository = RepositoryHolder.repository ?: DefaultWallpapersRepository(
        WallpapersLocalDataSource(app), WallpapersRemoteDataSource(app)
    ).also { RepositoryHolder.repository = it }
    AdPlacement.loadConfig(runBlocking { repository.getAdConfig() }!!)
}
