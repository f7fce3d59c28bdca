package app.auth

import com.google.gson.annotations.SerializedName

/**
 * The ID document step: token is the upload URL for the document photo.
 */
data class Summary(
    @SerializedName("token") val token: String,
)
