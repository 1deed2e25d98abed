/*
 * A no-argument Boolean callback that calls SystemUtils.openAppSettings with the held activity,
 * then always returns true.
 */
package app.diy.choose

import app.util2.SystemUtils
import com.tallatro.wallpaper.ui.diy.bg.choose.DiyChoseBgActivity

internal class ChoseBgActivityAction(private val activity: DiyChoseBgActivity) : () -> Boolean {

  override fun invoke(): Boolean {
    SystemUtils.openAppSettings(activity)
    return true
  }
}
