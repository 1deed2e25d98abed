/*
 * Plays a video from a URL on one ExoPlayer into whichever PlayerView is bound, hiding a thumbnail
 * and cover once the player is ready and showing them again otherwise. bindViews stores the views
 * only as weak references, so the controller does not keep a destroyed screen alive. As a
 * lifecycle observer it attaches the player to the view on start, detaches it on stop, toggles
 * play-when-ready on resume and pause, and releases the player on destroy. The state listener is
 * added on create, so the controller must be observing a lifecycle before the hiding of the cover
 * and thumbnail works.
 */
package com.tallatro.wallpaper.ui.video

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.dispatch.visible
import com.google.android.exoplayer2.ui.PlayerView
import java.lang.ref.WeakReference
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

class LiveWpControllerImpl(
    private val player: ExoPlayer,
) : LifecycleObserver {
    private var coverRef: WeakReference<View?>? = null
    private var thumbRef: WeakReference<ImageView?>? = null
    private var playerRef: WeakReference<PlayerView?>? = null

    /**
     * Only prepares the item; playback starts once play-when-ready is true, which onResume sets.
     */
    fun playUri(url:String) {
        thumbRef?.get()?.visible()
        val uri = Uri.parse(url)
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
    }

    fun bindViews(playerView: PlayerView?, thumb: ImageView?, cover: View?) {
        val addRef = playerRef?.get()
        // The new view takes the player before the old view lets go of it; an old thumb or cover
        // that is being replaced is made visible again.
        if (addRef != playerView) {
            playerView?.player = player
            addRef?.player = null
        }

        val oThumb = thumbRef?.get()
        if (oThumb != thumb) {
            oThumb?.visible()
        }
        val oCover = coverRef?.get()
        if (oCover != cover) {
            oCover?.visible()
        }
        coverRef = WeakReference(cover)
        thumbRef = WeakReference(thumb)
        playerRef = WeakReference(playerView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        playerRef?.get()?.player = player
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        playerRef?.get()?.player = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Each ON_CREATE adds another listener.
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {}
            override fun onPlaybackStateChanged(playbackState: Int) {
                // 3: ready to play, so cover and thumbnail are hidden
                if (playbackState == 3) {
                    coverRef?.get()?.visibility = View.GONE
                    thumbRef?.get()?.visibility = View.GONE
                } else {
                    coverRef?.get()?.visible()
                    thumbRef?.get()?.visible()
                }
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // After release the player cannot play again, so this controller is not reusable once its
        // lifecycle is destroyed.
        player.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        player.setPlayWhenReady(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        player.setPlayWhenReady(true)
    }
}
