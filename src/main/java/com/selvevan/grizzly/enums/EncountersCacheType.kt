/*
 * Names the kinds of encounter caches as a sealed set, so a when over them can be exhaustive, and
 * it is Serializable so values can be written out.
 */
package com.selvevan.grizzly.enums

import app.cache.GridType
import com.google.gson.annotations.SerializedName

import java.io.Serializable

sealed class EncountersCacheType : Serializable {
    object NEW : EncountersCacheType()
    object HUNTED : EncountersCacheType()
    object FAVORITE : EncountersCacheType()
    object VISITORS : EncountersCacheType()
    object GLOBAL : EncountersCacheType()
    /**
     * The only case with data: two GLOBAL_PAGE values are equal only when their grid types are
     * equal, and Gson keeps the JSON name gridType.
     */
    data class GLOBAL_PAGE(@SerializedName("gridType")val gridType: GridType) : EncountersCacheType()
    object ALBUMS_RECEIVED : EncountersCacheType()
    object ALBUMS_UNLOCKED_FOR : EncountersCacheType()
    object GRID : EncountersCacheType()
    object DISCOVER_TAB: EncountersCacheType()
    object FEATURED: EncountersCacheType()

}
