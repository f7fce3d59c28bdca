/*
 * Holds one recent media item for Gson, with each field tied to its JSON key by SerializedName and
 * included through Expose.
 */
package com.selvevan.grizzly.entity.myprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

class RecentMediaEntity (
        @Expose @SerializedName("id") val id: Long,
        @Expose @SerializedName("sent_date") val sentDate: Date,
        @Expose @SerializedName("type") val type: String,
        @Expose @SerializedName("url") val url: String
)
