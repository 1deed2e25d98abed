package com.tallatro.wallpaper.data.model.coin

import androidx.annotation.Keep

/**
 * The lucky wheel's state as the screen shows it. Times are in seconds unless named otherwise;
 * residueCountTime is the countdown left in milliseconds (-1 for none).
 * configState 1 means the day's spins are used up and the countdown runs.
 */
@Keep
open class LuckyResult {
    @get:JvmName("isResetLucky")
    var resetLucky: Boolean = false
    var configState: Int = 0
    var startCountDownTime: Long = 0
    var residueCountTime: Long = -1
    var serverTime: Long = 0
    var luckyList: List<Lucky>? = null
    var alreadyLotteryList: List<Int>? = null
    var luckNumber: Int = 0
    var exemptAdNumber: Int = 0
    var exemptAdTime: Long = 0
}
