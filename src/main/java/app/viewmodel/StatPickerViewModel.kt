/*
 * Keeps seven independent profile-stat choices, seeded once at construction from the profile that
 * ProfileManager holds. With no manager or no profile, they all start null and no option reads as
 * selected. Each stat has a getter, a test for one option, and a toggle that moves the check mark
 * through check and records the tapped option in this object; nothing here writes the choice back
 * to the profile.
 */
package app.viewmodel

import android.widget.CheckedTextView
import app.realtime.ProfileManager
import com.selvevan.grizzly.enums.BodyHairEnum
import com.selvevan.grizzly.enums.BuildEnum
import com.selvevan.grizzly.enums.EthnicityEnum
import com.selvevan.grizzly.enums.HIVStatusEnum
import com.selvevan.grizzly.enums.RelationshipStatusEnum
import com.selvevan.grizzly.enums.SaferSexPracticesEnum
import com.selvevan.grizzly.enums.TestingPracticesEnum

/**
 * The single choice of a profile-stat sheet: it starts from the value in the user's profile, and a
 * tap clears the other options before checking the tapped one.
 */
class StatPickerViewModel(private val listener: Listener) {

    /**
     * check calls clearChecks before marking the tapped view, so the implementer is expected to
     * uncheck every option of the sheet.
     */
    interface Listener {
        fun clearChecks()
    }

    /**
     * Read once, so later profile changes do not reach an open picker.
     */
    private val profile = ProfileManager.getInstance()?.getProfile()

    private var hivStatus: HIVStatusEnum? = profile?.getHIVStatus()
    private var ethnicity: EthnicityEnum? = profile?.getEthnicity()
    private var saferSexPractices: SaferSexPracticesEnum? = profile?.getSaferSexPractices()
    private var testingPractices: TestingPracticesEnum? = profile?.getTestingPractices()
    private var build: BuildEnum? = profile?.getBuild()
    private var relationshipStatus: RelationshipStatusEnum? = profile?.getRelationshipStatus()
    private var bodyHair: BodyHairEnum? = profile?.getBodyHair()

    private fun check(view: CheckedTextView) {
        listener.clearChecks()
        // Set after clearChecks, otherwise the clear would undo the new mark; tapping the option
        // already chosen therefore leaves it checked.
        view.isChecked = true
    }

    fun getHivStatus() = hivStatus
    /**
     * False for every option while the stat is unset, for example while hivStatus is null.
     */
    fun isHivStatusSelected(option: HIVStatusEnum) = hivStatus == option
    /**
     * It never unselects: a repeated tap stores the same option again and keeps it checked.
     */
    fun toggleHivStatus(view: CheckedTextView, option: HIVStatusEnum) {
        check(view)
        hivStatus = option
    }

    fun getEthnicity() = ethnicity
    fun isEthnicitySelected(option: EthnicityEnum) = ethnicity == option
    fun toggleEthnicity(view: CheckedTextView, option: EthnicityEnum) {
        check(view)
        ethnicity = option
    }

    fun getSaferSexPractices() = saferSexPractices
    fun isSaferSexSelected(option: SaferSexPracticesEnum) = saferSexPractices == option
    fun toggleSaferSex(view: CheckedTextView, option: SaferSexPracticesEnum) {
        check(view)
        saferSexPractices = option
    }

    fun getTestingPractices() = testingPractices
    fun isTestingSelected(option: TestingPracticesEnum) = testingPractices == option
    fun toggleTesting(view: CheckedTextView, option: TestingPracticesEnum) {
        check(view)
        testingPractices = option
    }

    fun getBuild() = build
    fun isBuildSelected(option: BuildEnum) = build == option
    fun toggleBuild(view: CheckedTextView, option: BuildEnum) {
        check(view)
        build = option
    }

    fun getRelationshipStatus() = relationshipStatus
    fun isRelationshipSelected(option: RelationshipStatusEnum) = relationshipStatus == option
    fun toggleRelationship(view: CheckedTextView, option: RelationshipStatusEnum) {
        check(view)
        relationshipStatus = option
    }

    fun getBodyHair() = bodyHair
    fun isBodyHairSelected(option: BodyHairEnum) = bodyHair == option
    fun toggleBodyHair(view: CheckedTextView, option: BodyHairEnum) {
        check(view)
        bodyHair = option
    }
}
