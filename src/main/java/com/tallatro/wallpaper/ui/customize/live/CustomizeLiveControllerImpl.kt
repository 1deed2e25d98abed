/*
 * Drives one ExoPlayer from lifecycle events and shows or hides a poster image and a controls view
 * according to its playback state. ON_CREATE registers the controller as a player listener, and
 * ON_DESTROY removes it and releases the player, so the player passed in ends with this
 * controller. ON_START and ON_STOP attach and detach the bound PlayerView, while ON_RESUME and
 * ON_PAUSE change playWhenReady only when the view model reports isAdLoaded. bindViews supplies
 * the views, which are held weakly, and setVideoUri loads media. Among the listener callbacks,
 * only onPlaybackStateChanged has a body.
 */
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
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.video.VideoSize
import app.dispatch.hide
import app.dispatch.show

class CustomizeLiveControllerImpl(
    val player: ExoPlayer,
    private val viewModel: CustomizeFreeViewModel
) : LifecycleObserver, Player.Listener {

    /**
     * Weak references let the views be collected along with their screen. Every use reads get()
     * null-safely, so a collected or unbound view is skipped.
     */
    private var playerView: WeakReference<PlayerView?>? = null

    private var posterView: WeakReference<ImageView?>? = null

    private var controlsView: WeakReference<View?>? = null

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Paired with player.removeListener(this) in onDestroy.
        player.addListener(this)
    }

    fun setVideoUri(videoUri: String) {
        // The poster stays visible until a ready state arrives in onPlaybackStateChanged.
        posterView?.get()?.run { show() }
        val mediaItem = MediaItem.fromUri(Uri.parse(videoUri))
        player.setMediaItem(mediaItem)
        // prepare only starts loading; playback also needs playWhenReady, which onResume sets when
        // isAdLoaded is true.
        player.prepare()
    }

    fun bindViews(playerView: PlayerView?, posterView: ImageView?, controlsView: View?) {
        val oldPlayerView = this.playerView?.get()
        // Identity check: rebinding the same PlayerView leaves it attached. Otherwise the new view
        // receives the player before the old one is detached.
        if (oldPlayerView !== playerView) {
            playerView?.setPlayer(player)
            oldPlayerView?.setPlayer(null)
        }
        val oldImageView = this.posterView?.get()
        // A poster or controls view that is being replaced is shown again, so it is not left
        // hidden once this controller stops managing it.
        if (oldImageView != posterView && oldImageView != null) {
            oldImageView.show()
        }
        val oldControlsView = this.controlsView?.get()
        if (oldControlsView != controlsView && oldControlsView != null) {
            oldControlsView.show()
        }
        // Passing null stores a reference to null, so later updates for that view do nothing.
        this.posterView = WeakReference(posterView)
        this.playerView = WeakReference(playerView)
        this.controlsView = WeakReference(controlsView)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        playerView?.get()?.setPlayer(player)
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // When no ad is loaded, playWhenReady is left untouched, so resuming does not start
        // playback.
        if (viewModel.isAdLoaded) {
            player.setPlayWhenReady(true)
        }
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (viewModel.isAdLoaded) {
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
        player.removeListener(this)
        // After release the player cannot be prepared again, so setVideoUri must not be called
        // after ON_DESTROY.
        player.release()
    }

    /**
     * The empty overrides leave those player events unhandled here.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    /**
     * In the ready state, the controls are set to GONE directly, and the poster is hidden only if
     * isAdLoaded; otherwise the poster stays shown. Any other state, such as buffering or ended,
     * shows both views again.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        // 3: the player is ready
        if (playbackState == 3) {
            controlsView?.get()?.run {
                visibility = View.GONE
            }
            if (viewModel.isAdLoaded) {
                posterView?.get()?.run {
                    hide()
                }
            } else {
                posterView?.get()?.run {
                    show()
                }
            }
        } else {
            controlsView?.get()?.run {
                show()
            }
            posterView?.get()?.run {
                show()
            }
        }
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onCues(cues: List<Cue>) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlayerStateChanged(p0: Boolean, p1: Int) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }
}
