package com.selvevan.grizzly.entity.encounter

import json.Exposed
import json.JsonFieldName

/**
 * Both fields default to null, so a JSON object without "distance" gives a null distance rather
 * than 0.
 */
data class UserDistance(
        @Exposed @JsonFieldName("distance") val distance: Double? = null
)
