package com.selvevan.grizzly.entity.auth

import Y9.a_2
import Y9.c_2

/**
 * isVerify is a non-null Boolean with no default.
 */
data class CheckVerifyEmailEntity(
    @field:a_2
    @field:c_2("isVerify")
    val isVerify: Boolean
)
