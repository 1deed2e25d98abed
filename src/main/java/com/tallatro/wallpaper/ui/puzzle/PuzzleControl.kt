/*
 * Holds the state of one puzzle session bound to an activity's lifecycle: score, progress, health,
 * hint and live counts. Each change reaches the UI through an optional callback. The constructor
 * registers this object and a sound pool as lifecycle observers. ON_CREATE launches initialization
 * on the main dispatcher, ON_STOP stamps the cache and saves it in an app-wide scope, and
 * ON_DESTROY resets the display counters and drops the callbacks. The update methods read the
 * shared counters and invoke their callback. buyProp raises a counter, refreshes the display and
 * logs a purchase event built from the purchase, the stats and the wallpaper parameters.
 */
package com.tallatro.wallpaper.ui.puzzle

import android.content.Context
import android.os.Bundle
import android.os.Vibrator

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.analytics.AnalyticsEvents
import app.dispatch.ViewUtils
import app.puzzle.PuzzleInitCoroutine
import app.puzzle.SavePuzzleCache
import app.util2.FileUtils
import app.wallpaper.util.AppCoroutineScope
import app.wallpaper.util.LoggingExceptionHandler

import analytics.AnalyticsHelper

import com.facebook.appevents.o_2

import com.tallatro.wallpaper.data.model.Wallpaper
import com.tallatro.wallpaper.data.model.puzzle.PuzzleCache
import com.tallatro.wallpaper.misc.util.SoundPoolCompat

import cool.wallpapers.themes.widget.icon.background.pack.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.google.gson.Gson

class PuzzleControl(val appCompatActivity: AppCompatActivity, val scope: CoroutineScope) :
    LifecycleEventObserver {

    // wallpaper source for report parameters
    var wallpaper: Wallpaper? = null
    /**
     * Passed with wallpaper to build report parameters, but only while extras is empty.
     */
    var tag: String = ""
    /**
     * When non-empty, buildReportBundle uses this bundle in place of the wallpaper-derived
     * parameters.
     */
    var extras: Bundle = Bundle()

    // saved puzzle state
    val lazyCache = lazy { Gson() }
    /**
     * Cleared in init; ON_STOP writes time, sceneHint and sceneLive into it before the save is
     * launched.
     */
    val puzzleCache = PuzzleCache()

    // sound
    var soundPool: SoundPoolCompat? = null

    // vibrate
    var vibrator: Vibrator? = null

    //game state
    var level: Int = 0
    /**
     * Receives an integer percentage from updateProgress, e.g. 12 of 48 right pieces gives 25.
     */
    var onProgressChanged: ((Int) -> Unit)? = null
    var totalPieces: Int = 0
    var rightPieces: Int = 0
    var errorCount: Int = 0
    var complete: Boolean = false
    var onCompleteChanged: ((Boolean) -> Unit)? = null
    var onResultCallback: ((Boolean) -> Unit)? = null

    /**
     * Base for the elapsed time that buildStatsBundle reports.
     */
    var startTime: Long = 0
    var score: Int = 0
    /**
     * Holds "Successful" and "Failed" entries; updateScore reads the last entry and counts the
     * successes.
     */
    val results = ArrayList<String>()
    var onScoreChanged: ((Int) -> Unit)? = null
    var unusedLevelCount = 0
    var stepCount = 0
    var roundCount = 0

    // health state
    var healthCount: Int = 0
    /**
     * notifyHealth reports the screen as locked at zero or below; updateLive raises its pull flag
     * below 2.
     */
    var healthLeft: Int = 0
    var onHealthChanged: ((Int, Boolean) -> Unit)? = null

    // live state
    var liveCount = 0
    var liveItemCount = 0
    var livePropCount = 0
    var liveDisplayCount = 0
    /**
     * Arguments are the display count, whether it came from props, the pull flag, and whether no
     * live is left.
     */
    var onLiveChanged: ((Int, Boolean, Boolean, Boolean) -> Unit)? = null

    // hint state
    var hintCount: Int = 0
    var hintItemCount = 0
    var hintPropCount = 0
    var hintDisplayCount = 0
    /**
     * Arguments are the display count, whether it came from props, whether doubling is allowed,
     * and whether none is left.
     */
    var onHintChanged: ((Int, Boolean, Boolean, Boolean) -> Unit)? = null

    // amounts the store gives for one ad: type one hints, type two lives
    @JvmField
    var storeTypeOneAmount = 2
    @JvmField
    var storeTypeTwoAmount = 2

    // coins won by the finished puzzle
    @JvmField
    var coins = 0

    init {
        val lifecycle = appCompatActivity.lifecycle
        soundPool = SoundPoolCompat(appCompatActivity, scope)
        // A newly added observer is brought up to the current lifecycle state, so ON_CREATE still
        // arrives if this object is built during onCreate.
        lifecycle.addObserver(this)
        soundPool?.let {
            lifecycle.addObserver(it)
        }
        vibrator = appCompatActivity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // Starts the session from an empty cache before the ON_CREATE initialization runs.
        puzzleCache.clear()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                scope.launch(Dispatchers.Main + LoggingExceptionHandler.instance) {
                    PuzzleInitCoroutine(this@PuzzleControl).initialize()
                }
            }

            Lifecycle.Event.ON_STOP -> {
                // These fields are written before the save is launched so that the saver reads the
                // values current at stop time.
                puzzleCache.time = System.currentTimeMillis()
                puzzleCache.sceneHint = hintItemCount
                puzzleCache.sceneLive = liveItemCount
                // Launched in the app-wide scope rather than the constructor's scope, so the save
                // is not tied to that scope.
                AppCoroutineScope.launch {
                    SavePuzzleCache(this@PuzzleControl).save()
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Dropping the callbacks keeps later updates from reaching views of a destroyed
                // activity.
                healthLeft = 0
                liveDisplayCount = 0
                hintDisplayCount = 0
                score = 0
                onScoreChanged = null
                onHealthChanged = null
                onProgressChanged = null
                onHintChanged = null
                onLiveChanged = null
            }

            else -> {
                // ignore
            }
        }
    }

    /**
     * An empty list only re-reports the score. A trailing "Failed" clears the list and adds 0.
     * Otherwise the total success count sets the turn score; the list is not cleared then, so
     * successes accumulate across calls. Example: three "Successful" entries give 70, and a score
     * of 130 becomes 200 with level 20.
     */
    fun updateScore() {
        val turnScore = when {
            results.isEmpty() -> {
                onScoreChanged?.invoke(score)
                return
            }

            results.last() == "Failed" -> {
                results.clear()
                0
            }

            else -> {
                val successCount = results.count { it == "Successful" }
                when {
                    successCount >= 4 -> 100
                    successCount >= 3 -> 70
                    successCount >= 2 -> 60
                    else -> 50
                }
            }
        }
        score += turnScore
        if (score > 0) {
            // Integer division truncates, e.g. a score of 95 gives level 9; the level is kept
            // unchanged while the score is not positive.
            level = score / 10
        }
        onScoreChanged?.invoke(score)
    }

    fun notifyHealth() {
        val isScreenLocked = healthLeft <= 0
        onHealthChanged?.invoke(healthLeft, isScreenLocked)
    }

    fun updateHint(isPull: Boolean) {
        // Doubling is offered only on a pull request after at least one error.
        val canDouble = isPull && errorCount >= 1
        val isValue: Boolean
        // The prop count takes precedence over the item count: with props 0 and items 3 the
        // display shows 3 with isValue false, and the last argument is true only when the display
        // is below 1.
        hintDisplayCount = when {
            hintPropCount > 0 -> {
                isValue = true
                hintPropCount
            }

            else -> {
                isValue = false
                hintItemCount
            }
        }
        onHintChanged?.invoke(
            hintDisplayCount,
            isValue,
            canDouble,
            hintDisplayCount < 1
        )
    }

    fun updateProgress() {
        // totalPieces must be set first, because a zero divisor makes this integer division throw
        // ArithmeticException; the result truncates, e.g. 7 of 9 gives 77.
        val value = rightPieces * 100 / totalPieces
        onProgressChanged?.invoke(value)
    }

    fun updateLive() {
        val isPull = healthLeft < 2
        val isValue: Boolean
        liveDisplayCount = when {
            livePropCount > 0 -> {
                isValue = true
                livePropCount
            }

            else -> {
                isValue = false
                liveItemCount
            }
        }
        onLiveChanged?.invoke(
            liveDisplayCount,
            isValue,
            isPull,
            !hasLive()
        )
    }

    fun updateComplete() {
        // Uses >= so a right count above the total still counts as complete.
        val success = rightPieces >= totalPieces
        complete = success
        onCompleteChanged?.invoke(success)
    }

    // stats plus wallpaper parameters
    fun buildReportBundle(): Bundle {
        val statsBundle = buildStatsBundle()
        // The priority is non-empty extras, then the wallpaper bundle, then an empty bundle when
        // wallpaper is null.
        val sourceBundle = if (extras.isEmpty()) {
            wallpaper?.let { ViewUtils.buildWallpaperBundle(it, tag, null) } ?: Bundle()
        } else {
            extras
        }
        // Keys from the source bundle overwrite stats keys of the same name.
        statsBundle.putAll(sourceBundle)
        return statsBundle
    }

    // right_piece, error_cnt, score, time, health, hint, live
    fun buildStatsBundle(): Bundle {
        val statsBundle = Bundle()
        statsBundle.putString("right_piece", rightPieces.toString())
        statsBundle.putString("error_cnt", errorCount.toString())
        statsBundle.putString("score", score.toString())
        val timeInMillis = System.currentTimeMillis() - startTime
        val formattedDuration = try {
            FileUtils.formatDuration(timeInMillis)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        statsBundle.putString("time", formattedDuration)
        statsBundle.putString("health", healthCount.toString())
        statsBundle.putString("hint", hintCount.toString())
        statsBundle.putString("live", liveCount.toString())
        return statsBundle
    }

    // props_type, props_cnt, props_reason, amount, price plus report parameters
    fun buyProp(propType: Int, reason: Int, amount: Int, price: Int) {
        when (propType) {
            1 -> {
                // A negative count is treated as zero before adding, e.g. -1 plus 2 gives 2.
                val currentCount = (hintItemCount.takeIf { it >= 0 } ?: 0) + amount
                hintItemCount = currentCount
                updateHint(false)
            }

            2 -> {
                val currentCount = (liveItemCount.takeIf { it >= 0 } ?: 0) + amount
                liveItemCount = currentCount
                updateLive()
            }

            else -> {}
        }
        val eventBundle = Bundle(5)
        when (propType) {
            1 -> {
                eventBundle.putString("props_type", "hint")
                eventBundle.putString("props_cnt", hintItemCount.toString())
            }

            2 -> {
                eventBundle.putString("props_type", "live")
                eventBundle.putString("props_cnt", liveItemCount.toString())
            }

            else -> {
                // ignore
            }
        }
        // Reason 1 maps to ad and 2 to coin; any other value is reported as button.
        eventBundle.putString(
            "props_reason", when (reason) {
                1 -> "ad"
                2 -> "coin"
                else -> "button"
            }
        )
        eventBundle.putString("amount", amount.toString())
        eventBundle.putString("price", price.toString())
        // The report bundle is added last, so its keys overwrite purchase keys of the same name.
        eventBundle.putAll(buildReportBundle())
        AnalyticsEvents.logEvent("puzzle_props_store", "buy", eventBundle)
        o_2.logSingularEvent("puzzle_props_store", "buy", eventBundle)
        // the logger is only available once it has been set up
        if (AnalyticsHelper.facebookLogger != null) {
            // Builds the name puzzle_props_store_buy.
            val eventName = "puzzle_props_store" + '_' + "buy"
            AnalyticsHelper.facebookLogger?.logEvent(eventName, eventBundle)
        }
    }


    fun playSound(soundRes: Int) {
        // Only the four listed codes map to a sound; any other code yields -1 and nothing plays.
        val rawResId = when (soundRes) {
            10 -> R.raw.sound_pieces_right
            12 -> R.raw.sound_pieces_error
            14 -> R.raw.sound_puzzle_complete
            16 -> R.raw.sound_health_over
            else -> -1
        }

        if (rawResId != -1) {
            soundPool?.play(rawResId)
        }
    }

    fun hasLive(): Boolean {
        // Reads the display count, so the result reflects the last updateLive call or the
        // ON_DESTROY reset.
        return liveDisplayCount >= 1
    }

}
