/*
 * Describes one scheduled local notification: its text, optional image sources and a daily trigger
 * time. The first call to triggerTime parses the time string, resolves it to the next matching
 * moment and caches that timestamp on the instance. The two bitmap loaders load through Glide on
 * the IO dispatcher with memory and disk caching turned off. When a source is null or blank, they
 * use a bundled drawable instead. Any load failure yields null rather than an exception.
 */
package com.tallatro.wallpaper.data.model.notification

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import cool.wallpapers.themes.widget.icon.background.pack.R
import java.util.Calendar
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Local notification task data model
 */
data class LocalNotificationTask(

    /**
     * Notification type
     */
    val type: Int,

    /**
     * Notification title
     */
    val title: String,

    /**
     * Main content of notification
     */
    val text: String,

    /**
     * Large icon source. If null or blank, the bundled large icon is used
     */
    val bigIcon: String? = null,

    /**
     * Big picture source. If null or blank, the bundled big picture is used
     */
    val bigPicture: String? = null,

    /**
     * Trigger time: Format 00:00:00
     */
    val time: String,

    ) {

    companion object {

        const val TYPE_DAILY_REWARD = 200
        const val TYPE_CHECK_IN = 300
        const val TYPE_LUCK_SPIN = 400

        private const val TIME_SEPARATOR = ':'

        const val DESTINATION = "destination"
        const val COIN_CENTER = "coin_center"

        // Next trigger time for a time string in the format 00:00:00
        private fun computeTriggerTime(s: String): Long {
            val t = parseTime(s)
            return computeTriggerTime(t.first, t.second, t.third)
        }

        // Parse Format: 17:08:16; falls back to a random hour between 8 and 18
        private fun parseTime(s: String): Triple<Int, Int, Int> {
            // Any failure is caught here, such as fewer than three parts (index error) or a
            // non-numeric part (number format error). "17:08" therefore falls back, while
            // "17:08:16:99" parses and ignores the extra part.
            try {
                val times = s.split(TIME_SEPARATOR)
                val h = times[0].toInt()
                val m = times[1].toInt()
                val sec = times[2].toInt()
                return Triple(h, m, sec)
            } catch (e: Exception) {
            }
            // nextInt(11) returns 0..10, so the fallback hour is 8 to 18 inclusive, on the hour.
            val today = Triple(8 + Random.nextInt(11), 0, 0)
            return today
        }

        /**
         * Only hour, minute and second are replaced, so the milliseconds of the current moment
         * carry over into the result.
         */
        private fun computeTriggerTime(hour: Int, minute: Int, sencond: Int): Long {
            val calendar = Calendar.getInstance()
            val current = calendar.timeInMillis
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, sencond)
            val time = calendar.timeInMillis
            // Times already passed today move to the next day
            return if (time <= current) {
                // An exactly equal time also moves forward. For example, at 20:00 a "09:00:00"
                // task resolves to 09:00 tomorrow.
                time + 86400000L
            } else {
                time
            }
        }
    }

    /**
     * Declared in the body, not the constructor, so it takes no part in equals, hashCode or copy,
     * and a copy starts uncached.
     */
    private var _triggerTime: Long? = null

    /**
     * Once computed, the value never changes. Later calls return the same timestamp even after it
     * has passed, and a random fallback hour stays fixed for this instance.
     */
    fun triggerTime(): Long {
        if (_triggerTime != null) {
            return _triggerTime!!
        }
        val t = computeTriggerTime(time)
        _triggerTime = t
        return t
    }

    suspend fun getBigIconBitmap(context: Context): Bitmap? {
        // submit().get() blocks until Glide finishes, which is why the load runs on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            var bitmap: Bitmap? = null
            try {
                bitmap = Glide.with(context)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .run {
                        if (bigIcon != null && !bigIcon.isBlank()) {
                            load(bigIcon).submit().get()
                        } else {
                            load(R.drawable.local_notification_large_icon).submit().get()
                        }
                    }
            } catch (e: Exception) {
            }

            bitmap
        }
    }

    /**
     * Works like getBigIconBitmap, using bigPicture and its own bundled fallback drawable.
     */
    suspend fun getBigPictureBitmap(context: Context): Bitmap? {

        return withContext(Dispatchers.IO) {
            var bitmap: Bitmap? = null
            try {
                bitmap = Glide.with(context)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .run {
                        if (bigPicture != null && !bigPicture.isBlank()) {
                            load(bigPicture).submit().get()
                        } else {
                            load(R.drawable.local_notification_big_picture).submit().get()
                        }
                    }
            } catch (e: Exception) {
            }

            bitmap
        }
    }
}
