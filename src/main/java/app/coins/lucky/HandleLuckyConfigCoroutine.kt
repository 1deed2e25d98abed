/*
 * Turns the server reward list and the cached config into a LuckyResult for the view model. Either
 * early exit clears loading and fires event instead of publishing a result. Otherwise the server
 * sub-tasks, synced with the cached state, are combined with a countdown recomputed from the
 * server time.
 */
package app.coins.lucky

import com.tallatro.wallpaper.data.model.coin.LuckyConfig
import com.tallatro.wallpaper.data.model.coin.LuckyResult
import com.tallatro.wallpaper.data.model.coin.Task
import com.tallatro.wallpaper.data.model.coin.syncTargetLuckyState
import com.tallatro.wallpaper.data.model.coin.toLuckyList
import app.util2.FileUtils.endOfDaySeconds
import app.util2.FileUtils.isSameDay
import ui.viewmodel.SingleEvent

suspend fun LuckyViewModel.handleLuckyConfigCoroutine(
    rewards: List<Task>,
    serverTime: Long,
    config: LuckyConfig
) {
    if (rewards.isEmpty()) {
        loading.value = false
        event.value = SingleEvent(Unit)
        return
    }
    storeServerTime(serverTime)

    // Only the first reward of type 400 is used, and its sub-tasks become the lucky list.
    val task = rewards.find { it.type == 400 }
    if (task?.subTasks == null || task.subTasks.isEmpty()) {
        loading.value = false
        event.value = SingleEvent(Unit)
        return
    }

    val serverLuckyList = task.subTasks.toLuckyList()
    // 使用本地缓存的状态同步新的 Lucky 列表
    config.luckyList?.also(serverLuckyList::syncTargetLuckyState)

    var localCountDown: Long = config.startCountDownTime
    // Stays -1 unless the state is 1 on the same day; then it holds the remaining time in ms, or
    // the non-positive remainder as returned.
    var countDownMs: Long = -1L
    var currentState: Int = config.configState

    if (currentState == 1 && isSameDay(serverTime, localCountDown)) {
        // serverTime is scaled by 1000 here, so it is taken as seconds, and the result is used as
        // seconds too: 3600 becomes a 3,600,000 ms countdown.
        val remainingSeconds = endOfDaySeconds(serverTime * 1000L)
        if (remainingSeconds > 0) {
            countDownMs = remainingSeconds * 1_000L
            localCountDown = serverTime
        } else {
            // 倒计时结束，重置状态
            countDownMs = remainingSeconds
            currentState = 0
        }
    } else {
        // 状态不为 1 或不是同一天，重置状态
        currentState = 0
    }

    val result = LuckyResult().apply {
        resetLucky = config.isEmpty()
        configState = currentState
        startCountDownTime = localCountDown
        residueCountTime = countDownMs
        this.serverTime = serverTime
        alreadyLotteryList = config.alreadyLotteryList
        luckyList = serverLuckyList
        luckNumber = config.luckNumber
        exemptAdNumber = config.exemptAdNumber
        exemptAdTime = config.exemptAdTime
    }
    loading.value = false
    luckyResult.value = result
}
