package com.selvevan.grizzly.entity

import Y9.c_2

/**
 * A missing "online_interval" leaves onlineInterval null rather than zero.
 */
data class Settings(
    @field:c_2("online_interval")
    var onlineInterval: Int? = null
)
