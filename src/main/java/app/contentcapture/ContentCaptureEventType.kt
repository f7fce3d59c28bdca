/*
 * Names the two kinds of content-capture event: a view appearing or disappearing.
 */
package app.contentcapture

internal enum class ContentCaptureEventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}
