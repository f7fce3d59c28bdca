package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

/**
 * Body of the email confirmation, filled from the deep link's u, t and v parameters.
 */
data class ConfirmEmailRequest(
    @field:SerializedName("email")
    val email: String?,
    @field:SerializedName("token")
    val token: String?,
    @field:SerializedName("signature")
    val signature: String?
)
