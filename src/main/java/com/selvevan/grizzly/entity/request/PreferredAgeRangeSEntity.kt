/*
 * Sends a preferred age range as min and max, and either bound may be null.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreferredAgeRangeSEntity(
        @Expose @SerializedName("min") val min: Long?,
        @Expose @SerializedName("max") val max: Long?,
) : BaseInfoEntity()
