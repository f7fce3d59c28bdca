/*
 * Wraps a CameraX ImageCapture output-format constant as an IMAGE_FORMAT feature.
 */
package app.camera.features

import androidx.camera.core.ImageCapture
import app.camera.CameraFeature

class ImageFormatFeature(val imageCaptureOutputFormat: Int) : CameraFeature() {
    override val type: CameraFeatureType = CameraFeatureType.IMAGE_FORMAT

    companion object

    /**
     * Used only by toString: the two known constants get readable names, and any other value
     * prints its raw number, e.g. UNDEFINED(7).
     */
    private fun formatName(): String =
        when (imageCaptureOutputFormat) {
            ImageCapture.OUTPUT_FORMAT_JPEG -> "JPEG"
            ImageCapture.OUTPUT_FORMAT_JPEG_ULTRA_HDR -> "JPEG_R"
            else -> "UNDEFINED($imageCaptureOutputFormat)"
        }

    override fun toString(): String = "ImageFormatFeature(imageCaptureOutputFormat=${formatName()})"
}
