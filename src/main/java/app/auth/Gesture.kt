package app.auth

import com.google.gson.annotations.SerializedName

/**
 * One pose of the selfie check: the photo id to submit with it and the guide picture showing it.
 */
data class Gesture(
    @SerializedName("photo_id") val photoId: Int,
    @SerializedName("guide_url") val guideUrl: String,
)
