/*
 * Computes the check-in, first-launch, lucky and diy red dot flags and writes them into the
 * RedDotState singleton. checkRedDot reads day-based timestamps from the repository and from
 * preferences, and treats any time not dated today as pending.
 */
package app.main

import android.annotation.SuppressLint
import android.text.format.DateUtils
import android.util.Log
import app.core.AppSetupHelper
import app.util2.BooleanPrefProperty
import app.util2.LongPrefProperty
import app.util2.SpUtils
import com.tallatro.wallpaper.data.source.WallpapersRepository

@SuppressLint("SimpleDateFormat")
object RedDotCalculate {

    /**
     * In checkRedDot, a true lucky or diy flag skips recomputing that dot, and checkInRedDotShown
     * suppresses the check-in dot after the first launch.
     */
    var luckyRedDotChecked = false

    var diyRedDotChecked = false

    var checkInRedDotShown = false

    suspend fun checkRedDot(wallpapersRepository: WallpapersRepository) {
        var taskRedDot = false
        var checkInRedDot = false
        // With the remove-ads flag set, both the task dot and the check-in dot stay false.
        if (!AppSetupHelper.getRemoveAdsFlag()) {
            taskRedDot = hasExistUnCompleteCoinTask(wallpapersRepository)
            // The first launch always shows the check-in red dot
            var first = true
            val firstLauncherProperty = BooleanPrefProperty("first_launcher_app", true)
            if (SpUtils.prefs == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
            } else {
                first = firstLauncherProperty.invoke()
            }
            // On the first launch the pref is flipped to false, so the forced dot happens only
            // once; after that, the dot shows when a coin task is pending and the dot has not been
            // shown yet.
            checkInRedDot = if (first) {
                SpUtils.putBoolean("first_launcher_app", false)
                true
            } else !checkInRedDotShown && taskRedDot
        }

        val redDotState = RedDotState.instance
        redDotState.checkInRedDotState.value = taskRedDot
        redDotState.firstLauncherRedDotState.value = checkInRedDot

        if (!luckyRedDotChecked) {
            val currentTime = System.currentTimeMillis()
            var lastRedDotTime = 0L
            val lastRedDotProperty = LongPrefProperty("lucky_last_red_dot_time")
            if (SpUtils.prefs == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
            } else {
                lastRedDotTime = lastRedDotProperty.invoke()
            }
            // When prefs are missing, the time stays 0, which is never today, so the dot shows.
            redDotState.luckyRedDotState.value = !DateUtils.isToday(lastRedDotTime)
        }

        if (!diyRedDotChecked) {
            val currentTime = System.currentTimeMillis()
            var lastRedDotTime = 0L
            val lastRedDotProperty = LongPrefProperty("diy_red_dot_time")
            if (SpUtils.prefs == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
            } else {
                lastRedDotTime = lastRedDotProperty.invoke()
            }
            redDotState.diyRedDotState.value = !DateUtils.isToday(lastRedDotTime)
        }
    }

    /**
     * True when either the jalroNix time or the daily check-in time is not today; for example,
     * both stamped today gives false.
     */
    private suspend fun hasExistUnCompleteCoinTask(wallpapersRepository: WallpapersRepository): Boolean {
        val lastCheckInTime = wallpapersRepository.getLastJalroNixTime()
        if (!DateUtils.isToday(lastCheckInTime)) return true

        //Display today's sign in reminder
        val lastDailyCheckInTime = wallpapersRepository.getLastDailyCheckInTime()
        if (!DateUtils.isToday(lastDailyCheckInTime)) return true
        return false
    }
}
