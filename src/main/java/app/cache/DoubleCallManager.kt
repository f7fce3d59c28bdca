/*
 * Holds, for each of the global, new, hunted and featured encounter requests, whether the call has
 * ended, whether it failed, and the entities it returned. All flags start false and all lists
 * empty.
 */
package app.cache

import com.selvevan.grizzly.entity.encounter.FeaturedEncounterUserEntity
import com.selvevan.grizzly.entity.encounter.GlobalEncounterUserEntity
import com.selvevan.grizzly.entity.encounter.HuntedEncounterUserEntity
import com.selvevan.grizzly.entity.encounter.NewEncounterUserEntity

/**
 * Every field is a val, so recording a finished call needs a new instance, for example through the
 * data class copy.
 */
internal data class EncounterCallState(
    val globalCallEnded: Boolean = false,
    val globalCallError: Boolean = false,
    val globalList: List<GlobalEncounterUserEntity> = emptyList(),
    val newCallEnded: Boolean = false,
    val newCallError: Boolean = false,
    val newList: List<NewEncounterUserEntity> = emptyList(),
    val huntedCallEnded: Boolean = false,
    val huntedCallError: Boolean = false,
    val huntedList: List<HuntedEncounterUserEntity> = emptyList(),
    val featuredCallEnded: Boolean = false,
    val featuredCallError: Boolean = false,
    val featuredList: List<FeaturedEncounterUserEntity> = emptyList()
)
