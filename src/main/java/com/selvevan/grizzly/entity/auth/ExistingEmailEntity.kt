/*
 * Response telling whether an email already exists, read from the JSON key "hasEmail".
 */
package com.selvevan.grizzly.entity.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExistingEmailEntity(
    @field:Expose
    @field:SerializedName("hasEmail")
    val hasEmail: Boolean
)
