/*
 * Sends the report in a coroutine tied to the fragment's lifecycle. It stops with a network_error
 * toast when there is no connection or no selected reason. Otherwise it hides the report button,
 * shows the progress bar, and gets the shared repository, creating it on first use. It then calls
 * reportContent, toasts by result and dismisses the dialog either way.
 */
package app.wallpaper.detail

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.ActivityScopeUtils
import app.analytics.AnalyticsEvents
import injection.RepositoryHolder
import app.dispatch.ViewUtils
import com.tallatro.wallpaper.data.source.DefaultWallpapersRepository
import com.tallatro.wallpaper.data.source.local.WallpapersLocalDataSource
import com.tallatro.wallpaper.data.source.remote.WallpapersRemoteDataSource
import cool.wallpapers.themes.widget.icon.background.pack.R
import kotlinx.coroutines.launch

// Sends the selected report reason for the wallpaper, then closes the dialog
fun ReportDialogFragment.reportForItem(
    resourceType: Int,
    wallpaperKey: String
) {
    // lifecycleScope cancels this coroutine when the fragment is destroyed, which ends a report
    // still in flight.
    lifecycleScope.launch {
        val context = requireContext()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An exception while reading network info is treated the same as having no network.
        val networkInfo = try {
            cm.activeNetworkInfo
        } catch (e: Exception) {
            null
        }
        if (networkInfo == null || !networkInfo.isConnected) {
            ActivityScopeUtils.showToast(this@reportForItem, R.string.network_error)
            return@launch
        }
        // The reason's position in adapter.items is sent as its id. For example, selecting the
        // second reason sends id 1 with that reason's text. Only the first selected item is used.
        val selectedItem = adapter.items
            .withIndex()
            .filter { it.value.isSelected }
            .map { (index, _) -> index to adapter.items[index] }
            .firstOrNull()
        // With no reason selected, the same network_error toast is shown and nothing is sent.
        if (selectedItem == null) {
            ActivityScopeUtils.showToast(this@reportForItem, R.string.network_error)
            return@launch
        }
        val (id, reportItem) = selectedItem
        if (id == null || reportItem == null) {
            ActivityScopeUtils.showToast(this@reportForItem, R.string.network_error)
            return@launch
        }
        binding.titleText.visibility = View.GONE
        ViewUtils.showView(binding.progressBar)
        // The repository is cached in RepositoryHolder. The first caller builds it from the
        // application context, so the cached object does not hold this fragment's context.
        var repository = RepositoryHolder.repository
        if (repository == null) {
            val applicationContext = context.applicationContext
            repository = DefaultWallpapersRepository(
                WallpapersLocalDataSource(applicationContext),
                WallpapersRemoteDataSource(applicationContext)
            )
            RepositoryHolder.repository = repository
        }
        val success = repository.reportContent(resourceType, wallpaperKey, id, reportItem.text)
        binding.titleText.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
        // Only the toast depends on the result. The dialog is dismissed below after success and
        // failure alike.
        if (success) {
            ActivityScopeUtils.showToast(this@reportForItem, R.string.report_item_toast)
        } else {
            ActivityScopeUtils.showToast(this@reportForItem, R.string.network_error)
        }
        AnalyticsEvents.dismissDialogSafely(this@reportForItem)
    }
}
