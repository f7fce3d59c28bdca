package player.state

/**
 * Enum que representa los estados de reproducción disponibles.
 */
enum class PlaybackState {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes any ordinal comparison
     * or stored ordinal value.
     */
    IDLE,         // Estado inicial o inactivo
    PREPARING,    // El reproductor se está preparando
    BUFFERING,    // El reproductor está cargando contenido
    SEEKING,      // El reproductor está realizando una búsqueda
    READY,        // El reproductor está listo para reproducir
    PLAYING,      // El reproductor está reproduciendo
    PAUSED,       // El reproductor está pausado
    COMPLETED,    // El contenido se ha reproducido completamente
    STOPPED,      // El reproductor se ha detenido
    RELEASED,      // El reproductor ha sido liberado
    ERROR         // El reproductor ha encontrado un error
}
