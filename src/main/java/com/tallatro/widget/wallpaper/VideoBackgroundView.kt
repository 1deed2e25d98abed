package com.tallatro.widget.wallpaper

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import app.lifecycle2.ManagedComponent
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import p2.v_2
import q5.c1_2
import q5.i0_2

class VideoBackgroundView(context: Context, attributeSet: AttributeSet?) :
    PlayerView(context, attributeSet), ManagedComponent<Uri> {

    private var player: c1_2? = null

    init {
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        useController = false
    }

    override fun release() {
        // Playback is halted and the view is detached before the player is released, so the view
        // is never left holding a released player.
        player?.setPlayWhenReady(false)
        setPlayer(null)
        player?.release()
        player = null
    }

    /**
     * The player is attached here, not in setData.
     */
    override fun start() {
        setPlayer(player)
        player?.setPlayWhenReady(true)
    }

    /**
     * A null uri releases any current player.
     */
    override fun setData(uri: Uri?) {
        if (uri == null) {
            release()
        } else {
            // A non-null uri builds and prepares a new player. Playback begins only on start.
            val videoPlayer = v_2(context).a().apply {
                g(i0_2.b(uri))
                prepare()
            }
            player = videoPlayer
        }
    }

    override fun stop() {
        player?.setPlayWhenReady(false)
    }

}
