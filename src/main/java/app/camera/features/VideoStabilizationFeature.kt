/*
 * Carries one VideoStabilizationMode as a VIDEO_STABILIZATION feature, and DEFAULT_MODE gives OFF.
 */
package app.camera.features

import app.camera.CameraFeature

class VideoStabilizationFeature(
    val mode: VideoStabilizationMode,
) : CameraFeature() {
    override val type: CameraFeatureType = CameraFeatureType.VIDEO_STABILIZATION

    companion object {
        @JvmField
        val DEFAULT_MODE: VideoStabilizationMode = VideoStabilizationMode.OFF
    }

    /**
     * Prints the enum constant's name, such as PREVIEW.
     */
    override fun toString(): String = "VideoStabilizationFeature(mode=${mode.name})"

    enum class VideoStabilizationMode { OFF, ON, PREVIEW }
}
