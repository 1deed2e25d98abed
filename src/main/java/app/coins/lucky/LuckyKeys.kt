package app.coins.lucky

/** Preferences key of the last lucky spin's time (milliseconds). */
const val LAST_LUCKY_TIME = "last_lucky_time"
