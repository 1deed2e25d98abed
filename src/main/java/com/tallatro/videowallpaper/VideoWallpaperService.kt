/*
 * Runs a wallpaper engine that loops a muted ExoPlayer video on the wallpaper surface. The path
 * comes from shared preferences when the surface is created, and a non-preview engine also
 * registers with AppUtils to switch to a newly applied video. Each play releases the previous
 * player first, so an engine holds at most one player on its surface, and visibility toggles
 * playWhenReady.
 */
package com.tallatro.videowallpaper

import android.content.Context
import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import app.util.AppUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import wallpaper.VideoWallpaperListener

/**
 * Live wallpaper that loops the video chosen through AppUtils.applyVideoWallpaper
 * ("video_wallpaper_setting" preferences) on the wallpaper surface, muted.
 */
class VideoWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine(), VideoWallpaperListener {

        private var player: ExoPlayer? = null

        private fun savedUri(): Uri? {
            // Null when no video has been saved; the engine then shows nothing until
            // onVideoChanged.
            val path = getSharedPreferences("video_wallpaper_setting", Context.MODE_PRIVATE)
                .getString("video_path", null) ?: return null
            return Uri.parse(path)
        }

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            if (!isPreview) {
                // The running wallpaper follows the next video that is applied.
                AppUtils.videoCallback = this
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val uri = savedUri() ?: return
            play(holder, uri)
        }

        private fun play(holder: SurfaceHolder, uri: Uri) {
            releasePlayer()
            player = ExoPlayer.Builder(this@VideoWallpaperService).build().apply {
                setVideoSurface(holder.surface)
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ALL
                setMediaItem(MediaItem.fromUri(uri))
                prepare()
                // Starts paused if the wallpaper is hidden; onVisibilityChanged resumes it.
                playWhenReady = isVisible
            }
        }

        override fun onVideoChanged(uri: Uri) {
            val holder = surfaceHolder ?: return
            // Plays only when the surface is usable; otherwise this uri is ignored and
            // onSurfaceCreated later plays whatever path is saved.
            if (holder.surface?.isValid == true) play(holder, uri)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            player?.playWhenReady = visible
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // The player is released before super returns, so it stops writing to the surface that
            // is going away.
            releasePlayer()
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            // Clears the callback only if no newer engine has replaced it.
            if (AppUtils.videoCallback === this) AppUtils.videoCallback = null
            releasePlayer()
            super.onDestroy()
        }

        private fun releasePlayer() {
            player?.let {
                // The surface is detached before the player is released.
                it.setVideoSurface(null)
                it.release()
            }
            player = null
        }
    }
}
