/*
 * Asks the wrapped SoundPool to load soundId with priority 1, discarding any exception.
 */
package app.wallpaper.util

import com.tallatro.wallpaper.misc.util.SoundPoolCompat

class SoundPoolPlayer(private val soundPoolCompat: SoundPoolCompat, private val soundId: Int) {

    fun play() {

        runCatching {
            soundPoolCompat.soundPool.load(soundPoolCompat.context, soundId, 1)
        }
    }
}
