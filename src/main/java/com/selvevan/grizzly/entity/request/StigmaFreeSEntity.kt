/*
 * Request body that Gson serializes as a single "value" boolean for the enabled state.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StigmaFreeSEntity(
        @field:SerializedName("value")
        @field:Expose
        var isEnabled: Boolean
)
