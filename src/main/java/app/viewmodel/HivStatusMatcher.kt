/*
 * Compares an HIV status with the one stored on the profile given at construction.
 */
package app.viewmodel

import android.view.View
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.enums.HIVStatusEnum

class HivStatusMatcher {
    private var myProfile: MyProfile? = null

    constructor(myProfile: MyProfile?) {
        this.myProfile = myProfile
    }

    fun matchesHivStatus(hivStatus: HIVStatusEnum): Boolean {
        val myProfile = this.myProfile
        // A null profile never matches. HIV_UNSPECIFIED matches a profile with no status, and any
        // other value needs the very same enum constant.
        return (myProfile != null && ((hivStatus == HIVStatusEnum.HIV_UNSPECIFIED && myProfile.hivStatus == null) || (myProfile.hivStatus != null && myProfile.hivStatus === hivStatus)))
    }

    fun setHivStatusSelected(view: View, hivStatus: HIVStatusEnum) {
        throw NullPointerException()
    }
}
