/*
 * Declares one callback type that joins progress, playback-state and cancel listening with a final
 * result.
 */
package callback

import listener.CancelListener
import listener.ProgressListener
import player.state.PlaybackStateListener
import task.Task

interface CompletionCallback : ProgressListener, PlaybackStateListener, CancelListener {
    fun onResult(value: Task, exception: Exception?)
}
