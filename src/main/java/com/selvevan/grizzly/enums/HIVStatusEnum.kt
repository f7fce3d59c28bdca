/*
 * Maps stored HIV status keys to constants with localized labels. findHIVStatusEnum looks up a raw
 * key, and displayString resolves the text on each read.
 */
package com.selvevan.grizzly.enums

import androidx.annotation.StringRes

import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R

enum class HIVStatusEnum(val key: String, @StringRes val displayStringRes: Int) {
    HIV_UNSPECIFIED("HIV_UNSPECIFIED", R.string.unspecified),
    HIV_POSITIVE("HIV_POSITIVE", R.string.hiv_positive),
    HIV_NEGATIVE("HIV_NEGATIVE", R.string.hiv_negative),
    HIV_POSITIVE_UNDETECTABLE("HIV_POSITIVE_UNDETECTABLE", R.string.undetectable);

    val displayString: String get() = GrizzlyApplication.getAppContext().getString(displayStringRes)

}

/**
 * The fallback here is HIV_UNSPECIFIED, because this enum has no plain UNSPECIFIED constant.
 */
fun findHIVStatusEnum(key: String?) = HIVStatusEnum.values().firstOrNull { it.key == key } ?: HIVStatusEnum.HIV_UNSPECIFIED
