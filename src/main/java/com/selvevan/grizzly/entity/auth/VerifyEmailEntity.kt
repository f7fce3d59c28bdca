/*
 * Response carrying a token string read from the JSON key "token".
 */
package com.selvevan.grizzly.entity.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerifyEmailEntity(
    @field:Expose
    @field:SerializedName("token")
    val token: String
)
