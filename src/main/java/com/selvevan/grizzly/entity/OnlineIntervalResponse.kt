package com.selvevan.grizzly.entity

import Y9.c_2

/**
 * Defaults let a missing "success" stay null and missing "settings" stay empty.
 */
data class OnlineIntervalResponse(
    @field:c_2("success")
    var success: Boolean? = null,
    @field:c_2("settings")
    var settings: ArrayList<Settings> = arrayListOf()
)
