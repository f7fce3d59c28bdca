/*
 * Wraps a value of any type and finds its title resource by checking at run time which profile
 * enum it is.
 */
package com.selvevan.grizzly.enums

import androidx.annotation.StringRes

class ProfileAttributeEnum<T>(val value: T){

    @StringRes
    fun getTitleStringResId(): Int {
        // Smart casts choose the field for each enum, either titleResId or displayStringRes. Any
        // other type yields 0, which is not a valid resource id.
        return when (value) {
            is LookingForEnum -> value.titleResId
            is BodyHairEnum -> value.titleResId
            is HIVStatusEnum -> value.displayStringRes
            is SaferSexPracticesEnum -> value.titleResId
            is BuildEnum -> value.displayStringRes
            is EthnicityEnum -> value.displayStringRes
            is TypeEnum -> value.titleResId
            is SexualPositionEnum -> value.titleResId
            else -> 0
        }
    }
}
