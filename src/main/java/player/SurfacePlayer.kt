/*
 * Adapts an inner player delegate to the Player interface and ties its lifetime to a video
 * surface. Playback calls are forwarded to the delegate, which is created on first use. Start,
 * setMedia and restart also clear the listener mux's prepared or completed flags so those events
 * can be reported again. A listener registered at construction attaches the surface when it
 * appears, starts playback once the surface has a positive size, and releases both surface and
 * player when the surface is destroyed.
 */
package player

import G2.p0_2
import G2.x0_2
import S2.w_2
import a3.S_2
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import callback.Callback
import listenermux.ListenerMux
import media.MediaSource
import nativeplayer.InnerPlayer
import nativeplayer.PlayerDelegate
import playerapi.Player
import playerconfig.PlayerConfig
import timeline.WindowInfo
import track.TrackKey
import videosurface.VideoSurface

/**
 * Player that renders onto a [VideoSurface]: playback starts once the surface has a size,
 * and the player releases itself when the surface is destroyed.
 */
class SurfacePlayer(
    private val config: PlayerConfig,
    private val surface: VideoSurface,
) : Player {

    /**
     * Created on first access, with audio attributes for media usage and movie content set once.
     */
    private val player: PlayerDelegate by lazy {
        InnerPlayer(config.context).apply {
            setAudioAttributes(
                buildAudioAttributes(C.USAGE_MEDIA, C.CONTENT_TYPE_MOVIE)
            )
        }
    }

    /**
     * Stays null until setListenerMux is called, so earlier calls skip the flag updates.
     */
    private var listenerMux: ListenerMux? = null

    private val surfaceListener = SurfaceListener()

    init {
        // Registered during construction, so surface callbacks can arrive before a listener mux is
        // set.
        surface.addListener(surfaceListener)
    }

    override fun setListenerMux(listenerMux: ListenerMux) {
        this.listenerMux = listenerMux
        player.setListenerMux(listenerMux)
    }

    override fun setMedia(media: MediaSource?) {
        player.setMedia(media?.uri)
        // New media must report prepared again, so the flag is cleared after the source changes.
        listenerMux?.setNotifiedPrepared(false)
    }

    override fun start() {
        player.start()
        listenerMux?.setNotifiedCompleted(false)
    }

    override fun pause() {
        player.pause()
    }

    override fun stop(clearSurface: Boolean) {
        player.stop()
        // Clearing is left to the mux and is skipped when none has been set.
        if (clearSurface) listenerMux?.clearSurfaceWhenReady(surface)
    }

    override fun restart(): Boolean {
        // When the delegate cannot restart, the flags are left as they were and false is returned.
        if (!player.restart()) return false
        listenerMux?.setNotifiedPrepared(false)
        listenerMux?.setNotifiedCompleted(false)
        return true
    }

    override fun setCallback(callback: Callback?) {}

    override fun seekTo(position: Long) {
        player.seekTo(position)
    }

    override fun getBufferedPercent(): Int {
        return player.getBufferedPercent()
    }

    override fun getDuration(): Long {
        return player.getDuration()
    }

    override fun getCurrentPosition(): Long {
        return player.getCurrentPosition()
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    override fun getVolume(): Float {
        return player.getVolume()
    }

    override fun setVolume(f: Float) {
        player.setVolume(f)
    }

    override fun getAvailableTracks(): Map<TrackKey, S_2>? {
        return null
    }

    override fun getWindowInfo(): WindowInfo? {
        return null
    }

    override fun setCaptionListener(listener: w_2?) {}

    override fun setWakeMode(mode: Int) {}

    override fun getPlaybackPitch(): Float {
        return player.getPlaybackPitch()
    }

    override fun getPlaybackSpeed(): Float {
        return player.getPlaybackSpeed()
    }

    override fun getVideoSize(): p0_2 {
        return player.getVideoSize()
    }

    override fun setTrackSelectionParameters(parameters: x0_2) {}

    override fun release() {
        player.release()
        // Unregistering stops later surface callbacks from reaching the released player.
        surface.removeListener(surfaceListener)
    }

    private fun buildAudioAttributes(
        @C.AudioUsage usage: Int,
        @C.AudioContentType contentType: Int,
    ): AudioAttributes {
        return AudioAttributes.Builder()
            .setUsage(usage)
            .setContentType(contentType)
            .build()
    }

    private inner class SurfaceListener : VideoSurface.Listener {

        override fun onSurfaceSizeChanged(envelope: VideoSurface, width: Int, height: Int) {
            // Zero or negative dimensions are ignored. A 0 by 1080 size does nothing, while 1920
            // by 1080 calls start, which also clears the completed flag.
            if (width > 0 && height > 0) {
                this@SurfacePlayer.start()
            }
        }

        override fun onSurfaceDestroyed(envelope: VideoSurface) {
            // The surface wrapper is released before the player, and releasing the player also
            // unregisters this listener.
            envelope.release()
            this@SurfacePlayer.release()
        }

        override fun onSurfaceAvailable(envelope: VideoSurface) {
            player.setSurface(envelope.surface)
            // Calls the delegate directly, so no mux flags change, and playback resumes only when
            // the delegate reports a pending play request.
            if (player.isPlayRequested()) {
                player.start()
            }
        }
    }
}
