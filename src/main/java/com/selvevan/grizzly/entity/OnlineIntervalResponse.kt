/*
 * Parsed response with a success flag and a Settings list; absent keys keep their defaults.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

data class OnlineIntervalResponse(
    @field:SerializedName("success")
    var success: Boolean? = null,
    @field:SerializedName("settings")
    var settings: ArrayList<Settings> = arrayListOf()
)
