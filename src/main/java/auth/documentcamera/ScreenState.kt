package auth.documentcamera

import kotlinx.serialization.Serializable

/**
 * The document camera keeps no data of its own between captures.
 */
@Serializable
data object ScreenState
