package com.selvevan.grizzly.entity

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.selvevan.grizzly.R

/**
 * The grid sub-tabs the server enables in app_settings; the key is both the JSON value and the
 * form stored in the preferences list.
 */
enum class GridTabType(val key: String, @StringRes val stringRes: Int) {
    @SerializedName("nearby") NEARBY("nearby", R.string.title_nearby),
    @SerializedName("global") GLOBAL("global", R.string.title_global),
    @SerializedName("new") NEW("new", R.string.title_new),
    @SerializedName("hot") HOT("hot", R.string.most_hunted),
    @SerializedName("featured") FEATURED("featured", R.string.featured),
    @SerializedName("discover") DISCOVER("discover", R.string.title_discover);

    companion object {
        /** Comma-separated keys, in tab order. */
        fun getStringList(tabs: List<GridTabType>): String = tabs.joinToString(",") { it.key }

        /** Unknown keys are skipped, so a tab the app does not know never shows. */
        fun getGridTabList(value: String?): List<GridTabType> =
            value.orEmpty().split(",").mapNotNull { key -> values().firstOrNull { it.key == key.trim() } }
    }
}
