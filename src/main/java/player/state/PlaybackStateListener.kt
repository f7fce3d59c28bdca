package player.state

/**
 * Interfaz para escuchar cambios de estado de reproducción.
 */
interface PlaybackStateListener {
    /**
     * Only the new state is passed, never the previous one.
     */
    fun onPlaybackStateChanged(state: PlaybackState)
}
