/*
 * Holds a user's choices for seven profile attributes and reports whether the signed-in user's own
 * profile matches a given attribute value. Each select method is bound to a CheckedTextView: it
 * notifies the ChangeListener, checks the view and records the value, which the public getters
 * then return. The matches methods never read those choices. They compare their argument against
 * the MyProfile read from ProfileManager when the filter is built, and they return false whenever
 * that profile is null. An UNSPECIFIED argument also matches a profile that has no value set for
 * that attribute.
 */
package app.viewmodel

import android.view.View
import android.widget.CheckedTextView
import app.realtime.ProfileManager
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.enums.BodyHairEnum
import com.selvevan.grizzly.enums.BuildEnum
import com.selvevan.grizzly.enums.EthnicityEnum
import com.selvevan.grizzly.enums.HIVStatusEnum
import com.selvevan.grizzly.enums.RelationshipStatusEnum
import com.selvevan.grizzly.enums.SaferSexPracticesEnum
import com.selvevan.grizzly.enums.TestingPracticesEnum

class ProfileFilter(private val callback: ChangeListener) {
    /**
     * Read once at construction. To see a different profile reference from ProfileManager, build a
     * new ProfileFilter. If this is null, every matches method returns false.
     */
    private val profile: MyProfile? = ProfileManager.getInstance().getProfile()

    /**
     * Current choices. Each is null until its select method runs, and no method resets it to null.
     */
    private var build: BuildEnum? = null
    private var ethnicity: EthnicityEnum? = null
    private var bodyHair: BodyHairEnum? = null
    private var relationshipStatus: RelationshipStatusEnum? = null
    private var hivStatus: HIVStatusEnum? = null
    private var saferSexPractices: SaferSexPracticesEnum? = null
    private var testingPractices: TestingPracticesEnum? = null

    fun getBuild(): BuildEnum? {
        return build
    }

    /**
     * The setters are private, so values come in only through the select methods, which also
     * notify the listener.
     */
    private fun setBuild(build: BuildEnum) {
        this.build = build
    }

    fun getEthnicity(): EthnicityEnum? {
        return ethnicity
    }

    private fun setEthnicity(ethnicity: EthnicityEnum) {
        this.ethnicity = ethnicity
    }

    fun getBodyHair(): BodyHairEnum? {
        return bodyHair
    }

    private fun setBodyHair(bodyHair: BodyHairEnum) {
        this.bodyHair = bodyHair
    }

    fun getRelationshipStatus(): RelationshipStatusEnum? {
        return relationshipStatus
    }

    private fun setRelationshipStatus(relationshipStatus: RelationshipStatusEnum) {
        this.relationshipStatus = relationshipStatus
    }

    fun getHIVStatus(): HIVStatusEnum? {
        return hivStatus
    }

    private fun setHIVStatus(hivStatus: HIVStatusEnum) {
        this.hivStatus = hivStatus
    }

    fun getSaferSexPractices(): SaferSexPracticesEnum? {
        return saferSexPractices
    }

    private fun setSaferSexPractices(saferSexPractices: SaferSexPracticesEnum) {
        this.saferSexPractices = saferSexPractices
    }

    fun getTestingPractices(): TestingPracticesEnum? {
        return testingPractices
    }

    private fun setTestingPractices(testingPractices: TestingPracticesEnum) {
        this.testingPractices = testingPractices
    }

    /**
     * The view must be a CheckedTextView. Otherwise the cast throws after notifyChanged has
     * already run, and the field keeps its old value. The view is only ever set checked, never
     * unchecked. The other six select methods follow the same order.
     */
    fun selectBuild(view: View, build: BuildEnum) {
        callback.notifyChanged()
        (view as CheckedTextView).isChecked = true
        setBuild(build)
    }

    fun selectEthnicity(view: View, ethnicity: EthnicityEnum) {
        callback.notifyChanged()
        (view as CheckedTextView).isChecked = true
        setEthnicity(ethnicity)
    }

    fun selectBodyHair(view: View, bodyHair: BodyHairEnum) {
        callback.notifyChanged()
        (view as CheckedTextView).isChecked = true
        setBodyHair(bodyHair)
    }

    fun selectRelationshipStatus(view: View, status: RelationshipStatusEnum) {
        callback.notifyChanged()
        (view as CheckedTextView).isChecked = true
        setRelationshipStatus(status)
    }

    fun selectHIVStatus(view: View, status: HIVStatusEnum) {
        callback.notifyChanged()
        (view as CheckedTextView).isChecked = true
        setHIVStatus(status)
    }

    fun selectSaferSexPractices(view: View, status: SaferSexPracticesEnum) {
        callback.notifyChanged()
        (view as CheckedTextView).isChecked = true
        setSaferSexPractices(status)
    }

    fun selectTestingPractices(view: View, status: TestingPracticesEnum) {
        callback.notifyChanged()
        (view as CheckedTextView).isChecked = true
        setTestingPractices(status)
    }

    /**
     * True when the profile's build is the same constant as the argument. UNSPECIFIED matches both
     * a null build and a stored UNSPECIFIED, because the second clause catches the stored
     * UNSPECIFIED.
     */
    fun matchesBuild(build: BuildEnum): Boolean {
        val profile = profile
        return if (profile == null) {
            false
        } else build == BuildEnum.UNSPECIFIED && profile.getBuild() == null ||
            profile.getBuild() != null && profile.getBuild() === build
    }

    fun matchesEthnicity(ethnicity: EthnicityEnum): Boolean {
        val profile = profile
        return if (profile == null) {
            false
        } else ethnicity === EthnicityEnum.UNSPECIFIED && profile.getEthnicity() == null ||
            profile.getEthnicity() != null && profile.getEthnicity() === ethnicity
    }

    /**
     * Same rule as matchesBuild, written as explicit branches. For example, UNSPECIFIED matches a
     * profile whose body hair is null, and any other value matches only itself.
     */
    fun matchesBodyHair(item: BodyHairEnum): Boolean {
        val profile = profile
        if (profile == null) {
            return false
        } else if (item === BodyHairEnum.UNSPECIFIED && (profile.getBodyHair() == null || profile.getBodyHair() === BodyHairEnum.UNSPECIFIED)) {
            return true
        } else if (profile.getBodyHair() === item) {
            return true
        }
        return false
    }

    /**
     * UNSPECIFIED matches a null or UNSPECIFIED status. OTHER is widened to a group of statuses.
     * Any other argument must be identical to the profile's status.
     */
    fun matchesRelationshipStatus(item: RelationshipStatusEnum): Boolean {
        val myProfile = profile
        val profile = myProfile ?: return false
        if (item === RelationshipStatusEnum.UNSPECIFIED && (profile.getRelationshipStatus() == null || profile.getRelationshipStatus() === RelationshipStatusEnum.UNSPECIFIED)) {
            return true
        }
        // OTHER returns true for a profile status of OTHER or any of the ten statuses listed
        // below. For example, OTHER against MARRIED is true. A status outside this list returns
        // false for OTHER, because the final identity branch below is not reached for OTHER.
        if (item === RelationshipStatusEnum.OTHER) {
            if (profile.getRelationshipStatus() === item || profile.getRelationshipStatus() === RelationshipStatusEnum.IN_RELATIONSHIP || profile.getRelationshipStatus() === RelationshipStatusEnum.OPEN_RELATIONSHIP) {
                return true
            } else if (profile.getRelationshipStatus() === RelationshipStatusEnum.COMPLICATED) {
                return true
            } else if (profile.getRelationshipStatus() === RelationshipStatusEnum.DATING) {
                return true
            } else if (profile.getRelationshipStatus() === RelationshipStatusEnum.ENGAGED) {
                return true
            } else if (profile.getRelationshipStatus() === RelationshipStatusEnum.MARRIED) {
                return true
            } else if (profile.getRelationshipStatus() === RelationshipStatusEnum.IN_A_POLYAMOROUS_RELATIONSHIP) {
                return true
            } else if (profile.getRelationshipStatus() === RelationshipStatusEnum.WIDOWED) {
                return true
            } else if (profile.getRelationshipStatus() === RelationshipStatusEnum.SEPARATED) {
                return true
            } else if (profile.getRelationshipStatus() === RelationshipStatusEnum.DIVORCED) {
                return true
            }
        } else if (profile.getRelationshipStatus() === item) {
            return true
        }
        return false
    }

    /**
     * HIV_UNSPECIFIED, not UNSPECIFIED, is the value that matches a profile with no HIV status.
     * Otherwise the status must be the identical constant.
     */
    fun matchesHIVStatus(status: HIVStatusEnum): Boolean {
        val profile = profile
        return if (profile == null) {
            false
        } else status === HIVStatusEnum.HIV_UNSPECIFIED && profile.getHIVStatus() == null ||
            profile.getHIVStatus() != null && profile.getHIVStatus() === status
    }

    /**
     * Same rule, with the UNSPECIFIED-and-null case split into its own branch.
     */
    fun matchesSaferSexPractices(status: SaferSexPracticesEnum): Boolean {
        val profile = profile
        return if (profile == null) {
            false
        } else if (status === SaferSexPracticesEnum.UNSPECIFIED && profile.getSaferSexPractices() == null) {
            true
        } else profile.getSaferSexPractices() != null && profile.getSaferSexPractices() === status
    }

    /**
     * UNSPECIFIED matches a null testing practice. Any other value must be the identical constant.
     */
    fun matchesTestingPractices(status: TestingPracticesEnum): Boolean {
        val profile = profile
        return if (profile == null) {
            false
        } else status === TestingPracticesEnum.UNSPECIFIED && profile.getTestingPractices() == null ||
            profile.getTestingPractices() != null && profile.getTestingPractices() === status
    }

    /**
     * Called before the new value is stored, so a listener that reads a getter inside
     * notifyChanged still sees the previous choice.
     */
    interface ChangeListener {
        fun notifyChanged()
    }
}
