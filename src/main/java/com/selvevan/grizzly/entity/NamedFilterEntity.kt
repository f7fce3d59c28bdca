package com.selvevan.grizzly.entity

import com.google.gson.annotations.SerializedName

/**
 * A filter preset saved under a name; the server assigns the id when it is created.
 */
data class NamedFilterEntity(
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("filter")
    val value: FilterSettingsEntity?
) {
    @field:SerializedName("id")
    var id: Long = 0
}

/** The preset with that id, or null when the list lacks it. */
fun findNamedFilterEntityById(id: Long, filters: List<NamedFilterEntity>?): NamedFilterEntity? =
    filters?.firstOrNull { it.id == id }
