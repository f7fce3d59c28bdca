package torsavik.selfiecamera

import kotlinx.serialization.Serializable

/**
 * Where the selfie goes and which gesture it must show.
 */
@Serializable
data class TorsaVikSelfieCameraViewState(
    val sasUrl: String,
    val photoId: Int,
    val userGuidePhotoUrl: String,
)
