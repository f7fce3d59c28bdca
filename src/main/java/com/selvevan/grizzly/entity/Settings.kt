/*
 * Settings entry whose onlineInterval reads the JSON key "online_interval" and stays null when
 * absent.
 */
package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

data class Settings(
    @field:SerializedName("online_interval")
    var onlineInterval: Int? = null
)
