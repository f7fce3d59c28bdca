/*
 * Adapts a lazily built ExoPlayer to PlayerControl and binds it to a SurfaceEnvelope.
 * ListenerForwarder passes metadata, video size and index events from the player to the current
 * ListenerMultiplexer, and drops them when none is set. SurfaceCallback attaches the envelope's
 * surface when it becomes available and detaches it when it is destroyed. playWhenReady remembers
 * a start request, so a surface that arrives later resumes playback. addAnalyticsListener must run
 * before position or duration is read, because both dereference listener with !!.
 */
package player2

import android.view.Surface
import app.callbacks.IndexCallback
import app.media.MediaItem
import audio.AudioAttributes
import track.TrackType
import source.TrackGroup
import callback.MessageListener
import callback.PlaybackListener
import callback.RequestListener
import media.common.Metadata
import media.common.PlaybackParameters
import media.common.TrackSelectionParameters
import media.common.VideoSize
import render.SurfaceEnvelope
import media.window.WindowInfo
import core.ExoPlayer
import configuration.PlayerConfig
import events.ListenerMultiplexer

class PlayerController(private val config: PlayerConfig, private val surface: SurfaceEnvelope) :
    PlayerControl {
    /**
     * Built on first access, which can happen from the surface callback registered in init;
     * listenerForwarder is already set by then because property initializers run in declaration
     * order before that init block.
     */
    val player: ExoPlayer by lazy {
        ExoPlayer(config).apply {
            this.setRequestListener(listenerForwarder)
            this.setIndexCallback(listenerForwarder)
            this.setMessageListener(listenerForwarder)
        }
    }
    private var listener: ListenerMultiplexer? = null
    private val surfaceCallback = SurfaceCallback()
    private var listenerForwarder = ListenerForwarder()
    /**
     * Local copy of the requested play state, which setVideoSurface reads when a surface arrives.
     */
    private var playWhenReady: Boolean = false
    init {
        this.surface.addCallback(surfaceCallback)
        this.surface.setSize(0, 0)
    }

    override val isReady: Boolean
        get() = player.isReady()

    override fun start() {
        player.setPlayWhenReady(true)
        // Resets the completed flag on every start, including a replay of the same item.
        listener?.setNotifiedCompleted(false)
        playWhenReady = true
    }

    override fun prepare() {
        player.setPlayWhenReady(false)
        playWhenReady = false
    }

    override val audioAttributes: PlaybackParameters
        get() = player.getPlaybackParameters()

    override val playbackSpeed: Float
        get() = player.getPlaybackSpeed()

    override val position: Long
        get() = if (!listener!!.isPrepared()) 0 else player.getCurrentPosition()

    override val duration: Long
        get() = if (!listener!!.isPrepared()) 0 else player.getDuration()

    override val volume: Float
        get() = player.getVolume()

    override val windowInfo: WindowInfo?
        get() = player.getWindowInfo()

    override val balance: Float
        get() = player.getBalance()

    override val repeatMode: Int
        get() = player.getRepeatMode()

    override fun setRepeatMode(repeatMode: Int) {
        player.setRepeatMode(repeatMode)
    }

    override fun setVolume(volume: Float) {
        player.setVolume(volume)
    }

    override fun setMediaItem(media: MediaItem?) {
        listener?.setNotifiedPrepared(false)
        // Seeks to 0 before the source changes, so a new item starts from the beginning.
        player.seekTo(0)
        val source = media?.mediaSource
        // An item's mediaSource wins over its uri; with neither, or a null media, the source is
        // cleared and the early return skips preparing.
        if (source != null) {
            player.setMediaSource(source)
        } else {
            val uri = media?.uri
            if (uri != null) {
                player.setMediaUri(uri)
            } else {
                player.setMediaSource(null)
                return
            }
        }
        listener?.setNotifiedCompleted(false)
        player.prepareMedia()
    }

    override fun seekTo(progress: Long) {
        player.seekTo(progress)
    }

    override fun setCaptionsListener(listener: AudioAttributes?) {
        player.setAudioAttributes(listener)
    }

    override fun setPlaybackListener(listener: PlaybackListener?) {
        player.setPlaybackListener(listener)
    }

    override val trackRenderers: Map<TrackType?, TrackGroup?>?
        get() = player.getAvailableTracks()

    override fun addListener(parameters: TrackSelectionParameters) {
        player.setTrackSelectionParameters(parameters)
    }

    override fun addAnalyticsListener(listenerMux: ListenerMultiplexer) {
        // The old multiplexer is detached from both listener lists first, so only the newest one
        // receives events.
        val old = listener
        old?.let {
            player.removeListener(it)
            player.removeAnalyticsListener(it)
        }
        listener = listenerMux
        player.addListener(listenerMux)
        player.addAnalyticsListener(listenerMux)
    }

    override fun resetPlayer(resetSurface: Boolean) {
        player.stop()
        playWhenReady = false
        // Clearing the surface is left to the multiplexer and is skipped when none is set.
        if (resetSurface) listener?.clearSurfaceWhenReady(surface)
    }

    override val isPlaying: Boolean
        get() = when {
            // Reading this property calls player.restart(); only when that returns true are both
            // notified flags reset and true reported.
            !player.restart() -> false
            else -> {
                listener?.setNotifiedPrepared(false)
                listener?.setNotifiedCompleted(false)
                true
            }
        }

    protected fun getListenerForwarder(): ListenerForwarder {
        return this.listenerForwarder
    }

    fun getListener(): ListenerMultiplexer? {
        return this.listener
    }

    public fun setVideoSurface(videoSurface : Surface?) {
        player.setSurface(videoSurface)
        // If start() ran before any surface existed, attaching one here turns playback on; a null
        // surface never does.
        if (playWhenReady && videoSurface != null) {
            player.setPlayWhenReady(true)
        }
    }

    public fun releaseVideoSurface() {
        player.clearSurface()
    }

    override fun release() {
        player.release()
        playWhenReady = false
        // Removing the callback stops later surface events from reaching the released player.
        surface.removeCallback(surfaceCallback)
    }

    protected inner class ListenerForwarder : RequestListener, IndexCallback,
        MessageListener {
        override fun onMetadata(metadata: Metadata) {
            getListener()?.notifyMetadata(metadata)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            getListener()?.notifyVideoSizeChanged(
                videoSize.width,
                videoSize.height,
                videoSize.rotation,
                videoSize.pixelRatio
            )
        }

        override fun onIndexChanged(index: Int) {
            getListener()?.notifyIndexChanged(index)
        }
    }

    protected inner class SurfaceCallback : SurfaceEnvelope.SurfaceEnvelopeCallback {
        override fun onSurfaceDestroyed(envelope: SurfaceEnvelope) {
            // The player lets go of the surface before the envelope is released.
            releaseVideoSurface()
            envelope.release()
        }

        override fun onSurfaceAvailable(envelope: SurfaceEnvelope) {
            setVideoSurface(envelope.getSurface())
        }

        override fun onSurfaceSizeChanged(envelope: SurfaceEnvelope, width: Int, height: Int) {

        }
    }
}
