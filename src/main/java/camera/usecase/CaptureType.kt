/*
 * Classifies camera use cases into a fixed set of capture types, returning UNDEFINED when nothing
 * matches. A live UseCase is classified through ordered type checks, and a UseCaseConfig through
 * its capture type id. Each type carries an optional target class, which createConfig in
 * SessionConfigFilter passes on as the surface's container class. findFeatureMatch walks
 * CameraFeatureType entries and asks private helpers whether the use case's current config
 * supports each one. It returns the first supported feature.
 */
package camera.usecase

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.view.SurfaceHolder
import app.camera.features.CameraFeatureType
import cameracore.ImageCapture
import cameracore.PreviewUseCase
import cameracore.UseCase
import cameraimpl.CaptureTypes
import cameraimpl.ConfigOptions
import cameraimpl.UseCaseConfig
import streamsharing.StreamSharingUseCase
import videocapture.VideoUseCases

/**
 * Use case capture types.
 */
enum class CaptureType(val targetClass: Class<*>?, private val mImageFormat: Int) {
    PREVIEW(SurfaceHolder::class.java, 34),
    /**
     * IMAGE_CAPTURE and UNDEFINED carry no target class, so createConfig sets no container class
     * for them.
     */
    IMAGE_CAPTURE(null, 256),
    VIDEO_CAPTURE(MediaCodec::class.java, 34),
    STREAM_SHARING(SurfaceTexture::class.java, 34),
    UNDEFINED(null, 34);

    /**
     * These display names are fixed strings, so renaming an entry does not change what toString
     * prints.
     */
    override fun toString(): String {
        return when (this) {
            PREVIEW -> "Preview"
            IMAGE_CAPTURE -> "ImageCapture"
            VIDEO_CAPTURE -> "VideoCapture"
            STREAM_SHARING -> "StreamSharing"
            UNDEFINED -> "Undefined"
        }
    }

    companion object {
        @JvmStatic
        fun UseCase.fromUseCase(): CaptureType {
            // Checks run in order and the first match wins.
            return if (this is PreviewUseCase) {
                PREVIEW
            } else if (this is ImageCapture) {
                IMAGE_CAPTURE
            } else if (VideoUseCases.isVideoCapture(this)) {
                // Video capture is detected through a helper call rather than a type check, and
                // that call runs only after the preview and image checks have failed.
                VIDEO_CAPTURE
            } else if (this is StreamSharingUseCase) {
                STREAM_SHARING
            } else {
                UNDEFINED
            }
        }

        @JvmStatic
        fun UseCaseConfig<*>.fromConfig(): CaptureType {
            // Each known id maps to the entry of the same name, and any other id gives UNDEFINED.
            when (getCaptureType()) {
                CaptureTypes.CaptureTypeId.IMAGE_CAPTURE -> return IMAGE_CAPTURE
                CaptureTypes.CaptureTypeId.PREVIEW -> return PREVIEW
                CaptureTypes.CaptureTypeId.VIDEO_CAPTURE -> return VIDEO_CAPTURE
                CaptureTypes.CaptureTypeId.STREAM_SHARING -> return STREAM_SHARING
                else -> return UNDEFINED
            }
        }

        private fun isFeatureSupported(feature: CameraFeatureType, captureRequest: UseCase): Boolean {
            // With no else branch, every CameraFeatureType entry must be listed here, or this will
            // not compile.
            return when (feature) {
                CameraFeatureType.DYNAMIC_RANGE -> hasDynamicRange(captureRequest)
                CameraFeatureType.FPS_RANGE -> hasFpsRange(captureRequest)
                CameraFeatureType.VIDEO_STABILIZATION -> hasVideoStabilization(captureRequest)
                CameraFeatureType.IMAGE_FORMAT -> hasImageFormat(captureRequest)
            }
        }

        private fun hasDynamicRange(captureRequest: UseCase): Boolean {
            return captureRequest.getCurrentConfig().supportsDynamicRange()

        }

        private fun hasFpsRange(captureRequest: UseCase): Boolean {
            return captureRequest.getCurrentConfig().supportsFpsRange()
        }

        private fun hasImageFormat(captureRequest: UseCase): Boolean {
            return captureRequest.getCurrentConfig()
                .containsOption(ConfigOptions.IMAGE_FORMAT)
        }

        private fun hasVideoStabilization(captureRequest: UseCase): Boolean {
            val config = captureRequest.getCurrentConfig()
            // Either stabilization option is enough, so a config that sets only the preview
            // stabilization mode still counts as supporting stabilization.
            return config.containsOption(UseCaseConfig.VIDEO_STABILIZATION_MODE) || config.containsOption(
                UseCaseConfig.PREVIEW_STABILIZATION_MODE
            )
        }

        /**
         * When a config supports two features, the result is the one that comes first in
         * CameraFeatureType.entries. The result is null when the config supports none of them.
         */
        fun UseCase.findFeatureMatch(): CameraFeatureType? {
            for (feature in CameraFeatureType.entries) {
                if (isFeatureSupported(feature, this)) {
                    return feature
                }
            }
            return null
        }
    }
}
