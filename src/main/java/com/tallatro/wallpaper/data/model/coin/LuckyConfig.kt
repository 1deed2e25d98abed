package com.tallatro.wallpaper.data.model.coin

import androidx.annotation.Keep

/**
 * The lucky wheel's state as it is kept in lucky_config.json between visits.
 */
@Keep
class LuckyConfig : LuckyResult() {

    /** A config that never held a wheel, as a first visit reads it. */
    fun isEmpty(): Boolean = luckyList.isNullOrEmpty()

    /** Takes every value of other. */
    fun updateLucky(other: LuckyConfig) {
        resetLucky = other.resetLucky
        configState = other.configState
        startCountDownTime = other.startCountDownTime
        residueCountTime = other.residueCountTime
        serverTime = other.serverTime
        luckyList = other.luckyList
        alreadyLotteryList = other.alreadyLotteryList
        luckNumber = other.luckNumber
        exemptAdNumber = other.exemptAdNumber
        exemptAdTime = other.exemptAdTime
    }
}
