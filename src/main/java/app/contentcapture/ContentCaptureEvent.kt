/*
 * Holds one content-capture event for a view, with its id, timestamp and optional view structure.
 */
package app.contentcapture

import androidx.compose.ui.platform.coreshims.ViewStructureCompat

internal data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureEventType,
    val structureCompat: ViewStructureCompat?
)
