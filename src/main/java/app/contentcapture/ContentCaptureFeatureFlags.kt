/*
 * Exposes a content-capture switch whose flag starts true, and nothing here changes it.
 */
package app.contentcapture

interface ContentCaptureFeatureFlags {

    companion object {
        private var enabled = true

        fun isEnabled() = enabled
    }
}
