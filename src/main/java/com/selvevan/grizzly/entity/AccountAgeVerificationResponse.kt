package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

/**
 * Answer of GET /account/age-verification; status and reason stay raw strings for the
 * age-assurance parsers.
 */
data class AccountAgeVerificationResponse(
    @field:SerializedName("requiresVerification")
    val requiresVerification: Boolean? = null,
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("reason")
    val reason: String? = null
)
