/*
 * Returns true only when the last dialog time is not today and the first valid subtask of the task
 * stored by loadTasks has a non-null value and a non-empty title.
 */
package app.coins

import android.text.format.DateUtils

/**
 * 判断是否需要显示连续签到弹框
 */
public suspend fun CoinsCenterViewModel.needShowJalroNixDialog(): Boolean {
    // 检查今日是否已显示过弹框
    if (DateUtils.isToday(repository.getLastJalroNixTime())) {
        return false
    }
    
    // 检查连续签到状态
    val jalroNixSubTask = task?.subTasks?.find { it.valid }
    if (jalroNixSubTask == null) {
        return false
    }

    val nextCheckInDays = jalroNixSubTask.value
    if (nextCheckInDays == null) {
        return false
    }

    val nextDayTitle = jalroNixSubTask.title
    if (nextDayTitle.isNullOrEmpty()) {
        return false
    }
    
    return true
}
