/*
 * Maps stored testing-practice keys to constants and builds their localized labels.
 * findTestingPracticesEnum turns a raw key into a constant. UNSPECIFIED serves as the fallback and
 * is the one case where both label properties return null.
 */
package com.selvevan.grizzly.enums

import android.content.Context

import androidx.annotation.StringRes

import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R

enum class TestingPracticesEnum(val key: String, @StringRes val displayStringRes: Int) {
    UNSPECIFIED("UNSPECIFIED", R.string.unspecified),
    YEARLY("YEARLY", R.string.yearly),
    EVERY_3_MONTHS("EVERY_3_MONTHS", R.string.every_3_months),
    EVERY_6_MONTHS("EVERY_6_MONTHS", R.string.every_6_months),
    ONLY_WITH_SYMPTOMS("ONLY_WITH_SYMPTOMS", R.string.only_with_symptoms),
    NEVER("NEVER", R.string.never);


    val displayString: String? get() {
        // Keys are unique, so this key comparison is the same as checking this == UNSPECIFIED.
        return if (key == UNSPECIFIED.key) null
        else GrizzlyApplication.getAppContext().getString(displayStringRes)
    }
    val displayStringWithPrefix: String? get() {
        if (key == UNSPECIFIED.key) return null
        val context: Context = GrizzlyApplication.getAppContext()
        // Joins the every string and the label with one space in a fixed order. YEARLY yields the
        // every text, a space, then the yearly text.
        return "${context.getString(R.string.every)} ${context.getString(displayStringRes)}"
    }

}

/**
 * Null or unknown keys yield UNSPECIFIED, whose labels then come back as null.
 */
fun findTestingPracticesEnum(key: String?) =
    TestingPracticesEnum.values().firstOrNull { it.key == key } ?: TestingPracticesEnum.UNSPECIFIED
