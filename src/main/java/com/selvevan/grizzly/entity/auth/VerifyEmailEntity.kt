package com.selvevan.grizzly.entity.auth

import Y9.a_2
import Y9.c_2

/**
 * token is a non-null String with no default.
 */
data class VerifyEmailEntity(
    @field:a_2
    @field:c_2("token")
    val token: String
)
