/*
 * Request body sending a sexual health strategy string under the JSON key value.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SexualHealthStrategySEntity(
        @Expose @SerializedName("value") var sexualHealtStrategy: String,
) : BaseInfoEntity()
