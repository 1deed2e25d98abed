/*
 * Plays short raw sound resources through one SoundPool tied to a lifecycle. The pool is built
 * lazily by SoundPoolFactory, but init touches it, so constructing this object creates the pool.
 * play passes this object and a resource ID to SoundPoolPlayer, and load completion goes to a
 * SoundLoadCompleteListener holding this instance. The class does not register itself, so the
 * caller must add it to a lifecycle for release to happen.
 */
package com.tallatro.wallpaper.misc.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.core.AppSetupHelper
import app.wallpaper.util.SoundPoolPlayer
import kotlinx.coroutines.CoroutineScope
import util.SoundLoadCompleteListener

class SoundPoolCompat(
    val context: Context,
    val scope: CoroutineScope
) : LifecycleEventObserver {

    val soundPool by lazy(SoundPoolFactory)

    var audioManager = context.getSystemService(
        Context.AUDIO_SERVICE
    ) as? AudioManager

    init {
        soundPool.setOnLoadCompleteListener(SoundLoadCompleteListener(this))
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                try {
                    // Failures during release are reported to AppSetupHelper instead of crashing
                    // teardown.
                    soundPool.release()
                } catch (error: Throwable) {
                    AppSetupHelper.reportException(error)
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    /** Loads the raw sound and plays it once loaded. */
    fun play(rawResId: Int) = SoundPoolPlayer(this, rawResId).play()

    object SoundPoolFactory : () -> SoundPool {
        override fun invoke(): SoundPool {
            val audioAttributes = AudioAttributes.Builder().apply {
                setUsage(AudioAttributes.USAGE_GAME)
                setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            }.build()
            return SoundPool.Builder().apply {
                // With a single stream, only one sound plays at a time, and starting another stops
                // one according to priority.
                setMaxStreams(1)
                setAudioAttributes(audioAttributes)
            }.build()
        }
    }
}
