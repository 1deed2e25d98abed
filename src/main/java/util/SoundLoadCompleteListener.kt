package util

import android.media.SoundPool
import com.tallatro.wallpaper.misc.util.SoundPoolCompat

/** Plays each sound of the pool as soon as it has loaded. */
class SoundLoadCompleteListener(private val compat: SoundPoolCompat) : SoundPool.OnLoadCompleteListener {
    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        if (status == 0) {
            soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
        }
    }
}
