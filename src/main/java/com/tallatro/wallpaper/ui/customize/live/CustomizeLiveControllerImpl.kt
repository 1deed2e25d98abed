package com.tallatro.wallpaper.ui.customize.live

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ui.PlayerView
import customize.CustomizeFreeViewModel
import java.lang.ref.WeakReference
import m7.h_2
import q5.e1_2
import q5.i0_2
import q5.j0_2
import q5.o_2
import q5.r0_2
import q5.t0_2
import q5.u0_2
import q7.s_2
import s6.k0_2
import app.dispatch.hide
import app.dispatch.show

/**
 * Views are held through weak references, and every access allows for a reference that has been
 * cleared.
 */
class CustomizeLiveControllerImpl(
    private val player: o_2,
    private val viewModel: CustomizeFreeViewModel
) : LifecycleObserver, u0_2.d_2 {

    private var playerView: WeakReference<PlayerView?>? = null

    private var posterView: WeakReference<ImageView?>? = null

    private var controlsView: WeakReference<View?>? = null

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Paired with player.e(this) in onDestroy.
        player.n(this)
    }

    fun setVideoUri(videoUri: String) {
        // The poster covers the video while the new media prepares and is hidden only once
        // playback is ready and an ad is loaded.
        posterView?.get()?.run { show() }
        val mediaItem = i0_2.b(Uri.parse(videoUri))
        player.g(mediaItem)
        player.prepare()
    }

    fun bindViews(playerView: PlayerView?, posterView: ImageView?, controlsView: View?) {
        val oldPlayerView = this.playerView?.get()
        // Identity check, so rebinding the same PlayerView leaves it attached. A new view is
        // attached before the old one is detached.
        if (oldPlayerView !== playerView) {
            playerView?.setPlayer(player)
            oldPlayerView?.setPlayer(null)
        }
        val oldImageView = this.posterView?.get()
        // A replaced poster view is shown again so it is not left hidden after this controller
        // stops driving it.
        if (oldImageView != posterView && oldImageView != null) {
            oldImageView.show()
        }
        val oldControlsView = this.controlsView?.get()
        // The same applies to a replaced controls view.
        if (oldControlsView != controlsView && oldControlsView != null) {
            oldControlsView.show()
        }
        this.posterView = WeakReference(posterView)
        this.playerView = WeakReference(playerView)
        this.controlsView = WeakReference(controlsView)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The PlayerView holds the player only between ON_START and ON_STOP, apart from any
        // earlier attachment made by bindViews.
        playerView?.get()?.setPlayer(player)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Playback is toggled only when an ad is loaded. Otherwise playWhenReady is left unchanged
        // on resume and on pause.
        if (viewModel.isAdLoaded()) {
            player.setPlayWhenReady(true)
        }
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (viewModel.isAdLoaded()) {
            player.setPlayWhenReady(false)
        }
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        playerView?.get()?.setPlayer(null)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The player is released at ON_DESTROY, which ties this controller to a single lifecycle.
        player.e(this)
        player.release()
    }

    /**
     * Only onPlaybackStateChanged acts. Every other callback does nothing.
     */
    override fun G(first: Int, second: Int) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // 3: the player is ready
        if (playbackState == 3) {
            controlsView?.get()?.run {
                visibility = View.GONE
            }
            // Without a loaded ad, the poster stays over the ready video.
            if (viewModel.isAdLoaded()) {
                posterView?.get()?.run {
                    hide()
                }
            } else {
                posterView?.get()?.run {
                    show()
                }
            }
        } else {
            // Any state other than ready brings back both the controls and the poster.
            controlsView?.get()?.run {
                show()
            }
            posterView?.get()?.run {
                show()
            }
        }
    }

    override fun onAvailableCommandsChanged(availableCommands: u0_2.a_2) {
    }

    override fun D(data: j6.a_2) {
    }

    override fun onCues(cues: List<Any?>) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun s(index: Int, isEnabled: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: i0_2?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: j0_2) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: t0_2) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlayerStateChanged(p0: Boolean, p1: Int) {
    }

    override fun onPlayerError(error: r0_2) {
    }

    override fun onPlayerErrorChanged(error: r0_2?) {
    }

    override fun onPositionDiscontinuity(p0: u0_2.e_2, p1: u0_2.e_2, p2: Int) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onSeekProcessed() {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onEvents(exoPlayer: u0_2, events: u0_2.c_2) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onStaticMetadataChanged(metadataList: List<Any?>) {
    }

    override fun onTimelineChanged(timeline: e1_2, reason: Int) {
    }

    override fun onTracksChanged(trackGroups: k0_2?, trackSelections: h_2) {
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
    }

    override fun k(cameraInfo: u5.a_2) {
    }

    override fun m(volume: Float) {
    }

    override fun d(enabled: Boolean) {
    }

    override fun e(videoSize: s_2) {
    }
}
