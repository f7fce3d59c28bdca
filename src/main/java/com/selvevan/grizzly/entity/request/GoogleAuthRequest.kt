/*
 * Builds the JSON body for a Google sign-in request by combining the ID token and profile fields
 * with device details. Locale and gmt_offset default to the device's current settings when the
 * object is created, and device and app_version are fixed private defaults. getInstance fills only
 * the fields the caller supplies and turns the type enum into its name, or null when absent.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.util.AppUtils
import com.selvevan.grizzly.enums.TypeEnum
import java.util.Date
import java.util.Locale

data class GoogleAuthRequest(
        @Expose @SerializedName("token") val token: String?,
        @Expose @SerializedName("device_id") val deviceId: String,
        @Expose @SerializedName("name") val name: String?,
        @Expose @SerializedName("about") val about: String?,
        @Expose @SerializedName("metric_units") val metricUnits: Boolean,
        @Expose @SerializedName("type") val type: String?,
        @Expose @SerializedName("birthday") val birthday: Date?,
        @Expose @SerializedName("locale") val locale: String = Locale.getDefault().toString(),
        @Expose @SerializedName("gmt_offset") val gmtOffset: Int = AppUtils.getTimeZoneOffset(),
        @Expose @SerializedName("device") private val device: String = "android",
        @Expose @SerializedName("app_version") private val appVersion: String = "4.27.1",
) {

    companion object {
        fun getInstance(
                idToken: String?, deviceId: String,
                name: String?, about: String?, metricUnits: Boolean, type: TypeEnum?, birthday: Date?
        ): GoogleAuthRequest {
            // Because the trailing arguments are omitted, every default is evaluated again for
            // each request.
            return GoogleAuthRequest(idToken, deviceId, name, about, metricUnits, type?.name, birthday)
        }
    }
}
