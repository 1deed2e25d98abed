/*
 * Confirms unpublishing. After logging the click, it launches work on the view model's scope that
 * calls diyPublish with false for the activity's resource key. Local state is refreshed through
 * updateLocalDiyState only when that call returns true. mutableLoading is set before the call and
 * cleared on both the success and the exception path. invoke returns true immediately, and the
 * outcome arrives later.
 */
package app.diy3

import app.analytics.ActivityScopeUtils
import app.core.AppSetupHelper
import app.telemetry.AnalyticsTracker
import app.wallpaper.util.LoggingExceptionHandler
import com.tallatro.wallpaper.ui.diy.detail.DiyDetailActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UnpublishConfirm(val activity: DiyDetailActivity) : Lambda<Boolean>(0)
  , Function0<Boolean> {
  override fun invoke(): Boolean {
    AnalyticsTracker.logEvent("unpublish_pop", "yes_click", null)
    val detailActivity: DiyDetailActivity = activity
    val viewModel: DiyDetailViewModel = detailActivity.viewModel
    val resourceKey: String = detailActivity.resourceKey
    val scope: CoroutineScope = ActivityScopeUtils.viewModelScope(viewModel)
    // 取消发布：成功后同步本地状态，结果写入 cancelPublishResult
    scope.launch(LoggingExceptionHandler.instance) {
      viewModel.mutableLoading.value = true
      try {
        val cancelled: Boolean = viewModel.wallpapersRepository.diyPublish(resourceKey, false)
        if (cancelled) {
          viewModel.updateLocalDiyState(resourceKey)
        }
        viewModel.mutableLoading.value = false
        // mutableMessage carries the outcome: true after a successful cancel, and false when the
        // repository returns false or throws.
        viewModel.mutableMessage.value = cancelled
      } catch (e: Exception) {
        AppSetupHelper.reportException(e)
        viewModel.mutableLoading.value = false
        viewModel.mutableMessage.value = false
      }
    }
    return true
  }
}
