/*
 * Pairs an optional Uri with an optional MediaSource for playback.
 */
package app.media

import source.MediaSource
import android.net.Uri

data class MediaItem(val uri: Uri?, val mediaSource: MediaSource?)
