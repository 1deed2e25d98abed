/*
 * Plays a video URI, zoomed to fill the view and without controls. setData replaces the player
 * with a new, prepared ExoPlayer, but the view shows and plays it only after start; stop pauses,
 * and release detaches and frees it.
 */
package com.tallatro.widget.wallpaper

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import app.lifecycle2.ManagedComponent
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class VideoBackgroundView(context: Context, attributeSet: AttributeSet?) :
    PlayerView(context, attributeSet), ManagedComponent<Uri> {

    private var player: ExoPlayer? = null

    init {
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        useController = false
    }

    override fun release() {
        player?.setPlayWhenReady(false)
        // Detaching from the view before releasing means the view never holds a released player,
        // and nulling the field turns later start and stop calls into no-ops.
        setPlayer(null)
        player?.release()
        player = null
    }

    override fun start() {
        setPlayer(player)
        player?.setPlayWhenReady(true)
    }

    override fun setData(uri: Uri?) {
        if (uri == null) {
            release()
        } else {
            release()
            val videoPlayer = ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(uri))
                prepare()
            }
            player = videoPlayer
        }
    }

    override fun stop() {
        player?.setPlayWhenReady(false)
    }

}
