/*
 * Loads one page of config backgrounds behind a leading ChoseLocalPhoto entry and sets isLoading
 * around the repository call.
 */
package app.diy.choose

import com.tallatro.wallpaper.data.model.Multiple
import com.tallatro.wallpaper.data.model.diy.ChoseLocalPhoto

internal suspend fun DiyChoseViewModel.fetchBgList(page: Int) {
  isLoading.value = true
  val result = mutableListOf<Multiple>()
  result.add(ChoseLocalPhoto)
  wallpapersRepository.getConfigBgList(page)
    .contents?.let {
      if (it.isNotEmpty()) {
        result.addAll(it)
      }
    }
  isLoading.value = false
  // If the contents are null or empty, the list holds only ChoseLocalPhoto.
  diyBgList.value = result
}
