/*
 * Response telling whether an email is verified, read from the JSON key "isVerify".
 */
package com.selvevan.grizzly.entity.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckVerifyEmailEntity(
    @field:Expose
    @field:SerializedName("isVerify")
    val isVerify: Boolean
)
