package com.tallatro.wallpaper.data.model.coin

import androidx.annotation.Keep
import app.util2.FileUtils
import app.util2.SpUtils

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

    /**
     * Opens the wheel at serverTime (seconds). When the last spin, kept in preferences under key,
     * was on another day, the day's ad-free spin is given again.
     */
    fun start(key: String, serverTime: Long) {
        this.serverTime = serverTime
        if (!FileUtils.isSameDay(SpUtils.getLong(key), serverTime)) {
            exemptAdNumber = 0
            exemptAdTime = serverTime * 1000
        }
    }

    /** Ends the cycle: no slice drawn, no spin counted, the countdown off. */
    fun end() {
        alreadyLotteryList = emptyList()
        luckNumber = 0
        configState = 0
    }
}
