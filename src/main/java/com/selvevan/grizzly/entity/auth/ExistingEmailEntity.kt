package com.selvevan.grizzly.entity.auth

import Y9.a_2
import Y9.c_2

/**
 * hasEmail is a non-null Boolean with no default.
 */
data class ExistingEmailEntity(
    @field:a_2
    @field:c_2("hasEmail")
    val hasEmail: Boolean
)
