/*
 * Request body for a residence location with coordinates and a label. The device and device_id
 * fields default to null and are private, so only the constructor can set them.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResidenceSEntity (
        @Expose @SerializedName("latitude") val latitude: Double?,
        @Expose @SerializedName("longitude") val longitude: Double?,
        @Expose @SerializedName("label") val label: String?,
        @Expose @SerializedName("device") private val mDevice: String? = null,
        @Expose @SerializedName("device_id") private val mDeviceId: String? = null
)
