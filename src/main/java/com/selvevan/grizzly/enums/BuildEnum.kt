/*
 * Maps stored build keys to enum constants and turns each constant into localized text through the
 * application context. findBuildEnum is the entry point for raw keys and falls back to
 * UNSPECIFIED.
 */
package com.selvevan.grizzly.enums

import androidx.annotation.StringRes

import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R

enum class BuildEnum(val key: String, @StringRes val displayStringRes: Int) {
    UNSPECIFIED("UNSPECIFIED", R.string.unspecified),
    A_LITTLE_EXTRA("A_LITTLE_EXTRA", R.string.a_little_extra),
    ATHLETIC("ATHLETIC", R.string.athletic),
    AVERAGE("AVERAGE", R.string.average),
    BEAR("BEAR", R.string.bear),
    BIG_GUY("BIG_GUY", R.string.big_guy),
    MUSCULAR("MUSCULAR", R.string.muscular),
    SLIM("SLIM", R.string.slim);

    val displayString: String get() = GrizzlyApplication.getAppContext().getString(displayStringRes)
    val displayUserProfileString: String
        get() = when(this) {
            // Only AVERAGE has its own profile wording; every other build reuses displayString.
            BuildEnum.AVERAGE -> GrizzlyApplication.getAppContext().getString(R.string.average_build)
            else -> displayString
        }

}

/**
 * Matching is exact and case-sensitive, so both "slim" and null yield UNSPECIFIED.
 */
fun findBuildEnum(key: String?) = BuildEnum.values().firstOrNull { it.key == key } ?: BuildEnum.UNSPECIFIED
