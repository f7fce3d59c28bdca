/*
 * Request body whose u and token values serialize under the JSON keys "u" and "t".
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @field:Expose
    @field:SerializedName("u")
    val u: String?,
    @field:Expose
    @field:SerializedName("t")
    val token: String?
)
