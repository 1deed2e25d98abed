/*
 * Handles a confirmed delete. It logs the click, then launches work on the view model's scope: the
 * online publish record is removed when detailType is 2, the local record is deleted, and the
 * wallpaper's files are cleaned up on the IO dispatcher. mutableStatus acts as an in-progress
 * guard, and mutableLoading tracks the busy state. mutableSaved receives the outcome, which is
 * true if either deletion succeeded. invoke returns true at once, before the coroutine finishes.
 */
package app.diy3

import app.analytics.ActivityScopeUtils
import app.core.AppSetupHelper
import app.diy.resource.DiyResources
import app.telemetry.AnalyticsTracker
import app.wallpaper.util.LoggingExceptionHandler
import com.tallatro.wallpaper.data.model.diy.DiyGravityWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyVideoWallpaper
import com.tallatro.wallpaper.data.model.diy.DiyWallpaper
import com.tallatro.wallpaper.data.model.diy.emptyDiyWallpaper
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteConfirm (val activity: DiyDetailActivity) : Lambda<Boolean>(0)
  , Function0<Boolean> {
  override fun invoke(): Boolean {
    AnalyticsTracker.logEvent("delete_pop", "yes_click", null)
    val detailActivity: DiyDetailActivity = activity
    val viewModel: DiyDetailViewModel = detailActivity.viewModel
    val detailType: Int = detailActivity.detailType
    val resourceKey: String = detailActivity.resourceKey
    val scope: CoroutineScope = ActivityScopeUtils.viewModelScope(viewModel)
    scope.launch(LoggingExceptionHandler.instance) {
      // 正在删除时不重复执行
      if (viewModel.mutableStatus.value == true) {
        return@launch
      }
      // No suspension point lies between the check above and these writes, so a repeat confirm
      // that runs while this coroutine is suspended sees mutableStatus true and returns.
      viewModel.mutableLoading.value = true
      viewModel.mutableStatus.value = true
      try {
        // 已发布的作品先删除线上记录
        val remoteDeleted: Boolean = if (detailType == 2) {
          viewModel.wallpapersRepository.diyDeletePublish(resourceKey)
        } else {
          // For any other detailType no remote call is made, so only the local deletion decides
          // the result.
          false
        }
        // When no wallpaper is loaded, a placeholder from emptyDiyWallpaper(1) is passed to the
        // local delete, and its returned count decides whether any file cleanup runs.
        val wallpaper: DiyWallpaper = viewModel.diyWallpaper ?: emptyDiyWallpaper(1)
        val localDeleted: Boolean
        // Cleanup runs only when DiyResources.delete reports a positive count. Video, gravity and
        // parallax wallpapers have a folder that is removed recursively, and any other type has a
        // single image file.
        if (DiyResources.delete(wallpaper) > 0) {
          // 删除本地记录后再清理对应的资源文件
          when (wallpaper) {
            is DiyVideoWallpaper -> withContext(Dispatchers.IO) { deleteFolderJob(wallpaper.folderPath) }
            is DiyGravityWallpaper -> withContext(Dispatchers.IO) { deleteFolderJob(wallpaper.folderPath) }
            is DiyParallaxWallpaper -> withContext(Dispatchers.IO) { deleteFolderJob(wallpaper.folderPath) }
            else -> withContext(Dispatchers.IO) { deleteFileJob(wallpaper.imgUrl) }
          }
          localDeleted = true
        } else {
          localDeleted = false
        }
        // Example: a published item whose remote delete returns true while the local delete
        // returns 0 still yields true.
        val deleted: Boolean = remoteDeleted || localDeleted
        viewModel.mutableLoading.value = false
        viewModel.mutableStatus.value = false
        viewModel.mutableSaved.value = deleted
      } catch (e: Exception) {
        AppSetupHelper.reportException(e)
        viewModel.mutableLoading.value = false
        viewModel.mutableStatus.value = false
        viewModel.mutableSaved.value = false
      }
    }
    return true
  }
}
