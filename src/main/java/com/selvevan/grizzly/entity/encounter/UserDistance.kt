/*
 * Gson model for a single optional distance, which stays null when absent.
 */
package com.selvevan.grizzly.entity.encounter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserDistance(
        @Expose @SerializedName("distance") val distance: Double? = null
)
