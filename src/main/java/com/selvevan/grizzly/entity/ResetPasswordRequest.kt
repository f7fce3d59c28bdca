package com.selvevan.grizzly.entity

import Y9.a_2
import Y9.c_2

/**
 * Both fields are nullable, so a request may carry null values.
 */
data class ResetPasswordRequest(
    @field:a_2
    @field:c_2("u")
    val u: String?,
    @field:a_2
    @field:c_2("t")
    val token: String?
)
