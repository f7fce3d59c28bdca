/*
 * Extends Player with a playback listener setter and a reset that takes a resetSurface flag.
 */
package player2

import app.media.Player
import callback.PlaybackListener

interface PlayerControl : Player {

    fun setPlaybackListener(listener: PlaybackListener?)

    fun resetPlayer(resetSurface: Boolean)
}
