package app.coins

/**
 * 判断是否需要显示连续签到弹框
 */
public suspend fun CoinsCenterViewModel.needShowJalroNixDialog(): Boolean {
    // 检查今日是否已显示过弹框
    if (hasShownJalroNixDialogToday()) {
        return false
    }
    
    // 检查连续签到状态
    val jalroNixSubTask = subTasks.find { it.canCheckIn }
    if (jalroNixSubTask == null) {
        return false
    }

    val nextCheckInDays = jalroNixSubTask.nextCheckInDays
    if (nextCheckInDays == null) {
        return false
    }

    val nextDayTitle = jalroNixSubTask.nextDayTitle
    if (nextDayTitle.isNullOrEmpty()) {
        return false
    }
    
    return true
}
