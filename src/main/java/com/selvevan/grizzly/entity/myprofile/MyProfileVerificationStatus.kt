/*
 * Wraps a nullable verification status string as an enum value, converted once at construction and
 * readable as status.
 */
package com.selvevan.grizzly.entity.myprofile

import com.selvevan.grizzly.enums.MyProfileVerificationStatusType

class MyProfileVerificationStatus (verificationStatus: String?) {

    var status: MyProfileVerificationStatusType = MyProfileVerificationStatusType.NONE
        private set

    init {
        // Mapping of null or unrecognized strings is left to getBy; the private setter means only
        // this class can reassign status.
        status = MyProfileVerificationStatusType.getBy(verificationStatus)
    }

    override fun toString(): String {
        return "UserVerificationStatus{" +
                "mStatus=" + status +
                '}'
    }

}
