package media.window

import media.player.MediaTimeline

/**
 * Holds the current window together with the indices of the previous, current and next windows.
 */
data class WindowInfo(
    val previousWindowIndex: Int,
    val currentWindowIndex: Int,
    val nextWindowIndex: Int,
    val currentWindow: MediaTimeline.Window
)
