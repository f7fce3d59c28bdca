/*
 * Pairs each stored ethnicity key with a string resource. findEthnicityEnum turns a raw key into a
 * constant, and display resolves its localized label.
 */
package com.selvevan.grizzly.enums

import androidx.annotation.StringRes

import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R

enum class EthnicityEnum(val key: String, @StringRes val displayStringRes: Int) {
    UNSPECIFIED("UNSPECIFIED", R.string.unspecified),
    ASIAN("ASIAN", R.string.asian),
    BLACK("BLACK", R.string.black),
    LATINO_HISPANIC("LATINO_HISPANIC", R.string.latinohispanic),
    MIDDLE_EASTERN("MIDDLE_EASTERN", R.string.middleeastern),
    WHITE("WHITE", R.string.white),
    MIXED("MIXED", R.string.mixed),
    OTHER("OTHER", R.string.other);

    /**
     * Nothing is cached; each read does a fresh resource lookup through the application context.
     */
    val display: String
        get() = GrizzlyApplication.getAppContext().getString(displayStringRes)

}

/**
 * Unknown or null keys fall back to UNSPECIFIED instead of throwing as valueOf would.
 */
fun findEthnicityEnum(key: String?) =
    EthnicityEnum.values().firstOrNull { it.key == key } ?: EthnicityEnum.UNSPECIFIED
