/*
 * Answers whether a profile's ethnicity equals a given value, treating a missing profile as never
 * matching.
 */
package app.dialog

import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.enums.EthnicityEnum
import android.view.View

class EthnicityMatcher {
    private var profile: MyProfile? = null

    constructor(profile: MyProfile?) {
        this.profile = profile
    }


    fun matchesEthnicity( type: EthnicityEnum): Boolean {
        if(this.profile == null) {
            return false
        }

        // an unset ethnicity matches UNSPECIFIED
        if( type == EthnicityEnum.UNSPECIFIED && this.profile!!.ethnicity == null) {
            return true
        }

        // With a set ethnicity, UNSPECIFIED matches only when the profile holds that value
        // explicitly.
        return this.profile!!.ethnicity != null && this.profile!!.ethnicity == type
    }

    fun onEthnicityClick(view: View, type: EthnicityEnum) {
        throw NullPointerException()
    }
}
