/*
 * Contract for a media player: preparing, starting and releasing playback, seeking, listeners, and
 * reading position, duration, speed, balance and track state.
 */
package app.media

import playback.PlaybackParameters
import playback.TrackSelectionParameters
import audio.AudioAttributes
import source.TrackGroup
import track.TrackType
import listener.ListenerMultiplexer
import media.window.WindowInfo

interface Player {

    fun start()

    fun release()

    fun isReady(): Boolean

    val isPlaying: Boolean

    fun addListener(parameters: TrackSelectionParameters)

    fun addAnalyticsListener(listener: ListenerMultiplexer)

    fun seekTo(position: Long)

    fun prepare()

    /**
     * Volume and repeatMode are the only writable properties; the rest are read-only.
     */
    var volume: Float

    val position: Long

    val duration: Long

    val audioAttributes: PlaybackParameters

    val playbackSpeed: Float

    var repeatMode: Int

    /**
     * windowInfo and trackRenderers are nullable, so callers must handle their absence.
     */
    val windowInfo: WindowInfo?

    val trackRenderers: Map<TrackType, TrackGroup>?

    fun setCaptionsListener(audioAttributes: AudioAttributes?)

    val balance: Float

    fun setMediaItem(mediaItem: MediaItem?)

}
