/*
 * Request body sending isEnabled as a boolean under the JSON key value.
 */
package com.selvevan.grizzly.entity.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DaddyhuntCodeSEntity (
        @Expose @SerializedName("value") var isEnabled: Boolean
)
