/*
 * Lists the editable profile fields, each paired with a readable key that toString returns. String
 * templates and logging therefore show that text rather than the constant name.
 */
package com.selvevan.grizzly.enums

enum class ProfileEditTypeEnum(val key: String) {
    NAME("Name"),
    BIRTHDAY("Birthday"),
    ABOUT("About"),
    WEIGHT("Weight"),
    HEIGHT("Height"),
    RELATIONSHIP_STATUS("Relationship status"),
    LOOKING_FOR("Looking for"),
    SEXUAL_POSITION("Sexual position"),
    TRANSGENDER("Transgender"),
    BODY_HAIR("Body hair"),
    BUILD("Build"),
    ETHNICITY("Ethnicity"),
    SAFER_SEX_PRACTICES("Safer sex practices"),
    DADDYHUNT_CODE("Daddyhunt code"),
    STIGMA_FREE("Stigma free"),
    SEXUAL_HEALTH_STRATEGY("Sexual health strategy"),
    TESTING_PRACTICES("Testing practices"),
    HIV_STATUS("HIV status"),
    LAST_TESTED("Last tested"),
    TEST_REMIND("test remind"),
    PREFERRED_AGE_RANGE("Preferred age range"),
    RESIDENCE("Residence"),

    FACEBOOK_USERNAME("facebook username");

    /**
     * name still gives the constant identifier, and valueOf expects that identifier.
     * valueOf("Build") throws, while valueOf("BUILD") works.
     */
    override fun toString(): String {
        return key
    }
}
