/*
 * Holds the encounter users Gson reads from the profiles key; the no-argument constructor starts
 * with an empty list.
 */
package com.selvevan.grizzly.entity.encounter

import com.google.gson.annotations.SerializedName

class GlobalEncounterListEntity {

    @SerializedName("profiles")
    val encounterList: List<EncounterUserEntity>

    constructor() {
        encounterList = emptyList()
    }

    constructor(encounterList: List<EncounterUserEntity>) {
        this.encounterList = encounterList
    }
}
